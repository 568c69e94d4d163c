/*
 * Builds a full-window notice dialog from a layout holding a title, a message and ok and cancel
 * buttons, filled with the texts passed to the constructor. Back and outside taps cannot close it,
 * so the buttons are the only way out. Ok runs the NoticeOnClick callback, if one was given, and
 * then dismisses, while cancel only dismisses.
 */
package com.velmedex.project.commonview;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseDialog;
import com.velmedex.project.util.ScreenTools;

public class NoticeDialog extends BaseDialog implements View.OnClickListener {
    private String title;
    private String text;
    private String btnText;
    NoticeOnClick onClick;
    private Context mContext;

    public NoticeDialog(Context context, String title, String text, String btnText, NoticeOnClick onClick) {
        super(context);
        this.onClick = onClick;
        mContext = context;
        this.title = title;
        this.text = text;
        this.btnText = btnText;
        // Runs last because init copies title, text and btnText into the views.
        init();
    }

    public interface NoticeOnClick {
        void onclick();
    }

    private void init() {
        // Status bar colouring needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //控制状态栏颜色
            window.setStatusBarColor(mContext.getResources().getColor(R.color.dialog));
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_notice, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        // The offsets and a width and height that fill the parent are applied at once through
        // onWindowAttributesChanged.
        attributes.y = ScreenTools.getScreenHeight( mContext);
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(attributes);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.dialog_ok).setOnClickListener(this);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        TextView tvTitle = view.findViewById(R.id.dialog_title);
        TextView tvMessage = view.findViewById(R.id.dialog_message);
        TextView btnOk = view.findViewById(R.id.dialog_ok);
        tvTitle.setText(this.title);
        tvMessage.setText(this.text);
        btnOk.setText(this.btnText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_ok:
                // A null callback is allowed, and the dialog still dismisses.
                if (onClick != null) {
                    onClick.onclick();
                }
                dismiss();
            case R.id.dialog_cancel:
                dismiss();
                break;
        }
    }
}
