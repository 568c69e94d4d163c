/*
 * Shows the explanation page for one exam question. It has a left panel with the question, its
 * source paper and a hidden reference answer, and a right panel with a horizontal tab strip of
 * reading materials plus their text and images. newInstance packs the page number, question,
 * material list and collect flag into arguments. initView unpacks them, selects the left panel,
 * applies the saved text size, builds the tab adapter and fills the text through inData. Text size
 * follows a stored level from 1 to 5, reapplied on resume and on MsgEvent broadcasts filtered by
 * pageCount.
 */
package com.velmedex.project.exam;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velmedex.project.R;
import com.velmedex.project.adapter.ExpositionAdapter;
import com.velmedex.project.adapter.PicAdapter;
import com.velmedex.project.base.BaseFragment;
import com.velmedex.project.bean.MsgEvent;
import com.velmedex.project.bean.QuestionBaseBean;
import com.velmedex.project.bean.QuestionContextListBean;
import com.velmedex.project.commonview.MyListView;
import com.velmedex.project.util.Helper;
import com.velmedex.project.util.MySharedPreferences;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpositionFragment extends BaseFragment implements ExpositionAdapter.OnItemClickListener {
    @BindView(R.id.expostion_left)
    TextView expostionLeft;
    @BindView(R.id.expostion_right)
    TextView expostionRight;
    @BindView(R.id.expostion_title)
    TextView expostionTitle;
    @BindView(R.id.expostion_min_title)
    TextView expostionMinTitle;
    @BindView(R.id.expostion_analysis)
    TextView expostionAnalysis;
    @BindView(R.id.expostion_analysis_tv)
    TextView expostionAnalysisTv;
    @BindView(R.id.expostion_left_ly)
    LinearLayout expostionLeftLy;
    @BindView(R.id.expostion_listView)
    RecyclerView expostionListView;
    @BindView(R.id.expostion_material)
    TextView expostionMaterial;
    @BindView(R.id.expostion_material_img)
    MyListView expostionMaterialImg;
    @BindView(R.id.expostion_right_ly)
    LinearLayout expostionRightLy;

    Unbinder unbinder;
    private QuestionBaseBean baseBean;
    /**
     * Reading materials for the right panel; index 0 is shown first, and onItemClick positions
     * index this same list because the tab adapter is built on it.
     */
    private ArrayList<QuestionContextListBean> baseListBean;

    /**
     * Text-size level from 1 to 5; the default 3 matches the 11 and 15 defaults of minSize and
     * maxSize below.
     */
    private int size = 3;
    /**
     * minSize is used only for the source-paper line; maxSize is used for question, answer and
     * material text. Both are always set together from a level.
     */
    private float minSize = 11f;
    private float maxSize = 15f;
    /**
     * Page number this fragment was created for; broadcast size changes resize views only when
     * their page count equals it.
     */
    private int pageCount;
    /**
     * Tracks which panel is showing; it starts false so the performClick in initView actually
     * switches to the left panel.
     */
    private boolean isLeft = false;
    /**
     * When true, the right panel is never shown, and tapping its tab only shows a toast.
     */
    private boolean isCollect = false;
    private ExpositionAdapter adapter;

    /**
     * Created only once some material has images; onItemClick builds it lazily when inData did
     * not.
     */
    private PicAdapter picAdapter;

    /**
     * The data travels as Bundle arguments, which are kept when the system re-creates the
     * fragment; the list is typed as ArrayList so it can go through putSerializable.
     */
    public static ExpositionFragment newInstance(int pageCount, QuestionBaseBean questionBaseBean, ArrayList<QuestionContextListBean> questionContextListBeans, boolean collect) {
        Bundle args = new Bundle();
        args.putInt("pageCount", pageCount);
        args.putBoolean("isCollect", collect);
        args.putSerializable("QuestionBaseBean", questionBaseBean);
        args.putSerializable("QuestionContextListBean", questionContextListBeans);
        ExpositionFragment fragment = new ExpositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_expostion;
    }

    @Override
    protected void initView() {
        // Reads the arguments back under the same keys newInstance wrote; a missing key yields
        // null beans and a pageCount of 0.
        baseBean = (QuestionBaseBean) getArguments().getSerializable("QuestionBaseBean");
        baseListBean = (ArrayList<QuestionContextListBean>) getArguments().getSerializable("QuestionContextListBean");
        pageCount = getArguments().getInt("pageCount");
        isCollect = getArguments().getBoolean("isCollect", false);
        size = MySharedPreferences.getInstance(getActivity()).getTextSize();
        // Runs the left-tab branch of onViewClicked through the bound listener. Because isLeft
        // starts false, this colours the left tab and hides the right panel and the tab strip.
        expostionLeft.performClick();
        // Replaces the StrictMode policies before inData runs; inData's image loading opens its
        // network streams on an io thread.
        enableStrictMode();
        setTitlesize(size);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the materials out as a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        expostionListView.setLayoutManager(layoutManager);
        adapter = new ExpositionAdapter(getActivity(), baseListBean, 0);
        expostionListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        inData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addOnClick() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored level, so a size change made while this page was off screen shows
        // when it returns.
        size = MySharedPreferences.getInstance(getActivity()).getTextSize();
        setTitlesize(size);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setClick(MsgEvent msgEvent) {
        // Levels outside 1 to 5 match no case and leave the previous sizes in place. Every
        // registered page updates its two fields here, even when the page count does not match.
        switch (msgEvent.getLevel()) {
            case 1:
                minSize = 9f;
                maxSize = 13f;
                break;
            case 2:
                minSize = 10f;
                maxSize = 14f;
                break;
            case 3:
                minSize = 11f;
                maxSize = 15f;
                break;
            case 4:
                minSize = 12f;
                maxSize = 16f;
                break;
            case 5:
                minSize = 13f;
                maxSize = 17f;
                break;


        }
        // Only the page whose number matches the event's page count resizes its views. Example:
        // level 4 gives 12 for the paper line and 16 for the other three texts.
        if (msgEvent.getPageIndex() == pageCount) {
            expostionMinTitle.setTextSize(minSize);
            expostionTitle.setTextSize(maxSize);
            expostionAnalysisTv.setTextSize(maxSize);
            expostionMaterial.setTextSize(maxSize);
        }


    }

    /**
     * Each level adds one to both sizes and keeps maxSize four above minSize: level 1 gives 9 and
     * 13, level 5 gives 13 and 17. setTextSize(float) reads these values as scaled pixels.
     */
    private void setTitlesize(int size) {
        switch (size) {
            case 1:
                minSize = 9f;
                maxSize = 13f;
                break;
            case 2:
                minSize = 10f;
                maxSize = 14f;
                break;
            case 3:
                minSize = 11f;
                maxSize = 15f;
                break;
            case 4:
                minSize = 12f;
                maxSize = 16f;
                break;
            case 5:
                minSize = 13f;
                maxSize = 17f;
                break;


        }
        expostionMinTitle.setTextSize(minSize);
        expostionTitle.setTextSize(maxSize);
        expostionAnalysisTv.setTextSize(maxSize);
        expostionMaterial.setTextSize(maxSize);


    }

    /**
     * Does nothing when no question was passed. The answer shown is the first entry of the answer
     * array, turned into a string before HTML parsing. An empty material list leaves the material
     * text and images untouched.
     */
    private void inData() {
        if (baseBean != null) {
            Helper.setHtml(expostionTitle, baseBean.getFormatContent(), imgGetter);
            expostionMinTitle.setText("(" + baseBean.getRealPaperTitle() + ")");
            Helper.setHtml(expostionAnalysisTv, "参考答案\n", baseBean.getQuestionsAnswerInfo().getAnswerArray().get(0).toString(), imgGetter);
            if (baseListBean != null && baseListBean.size() != 0) {
                Helper.setHtml(expostionMaterial, baseListBean.get(0).getFormatContent(), imgGetter);

                // The image list is shown only when the first material has at least one image;
                // otherwise GONE removes it from the layout.
                if (baseListBean.get(0).getFormatImages() != null && baseListBean.get(0).getFormatImages().size() != 0) {
                    expostionMaterialImg.setVisibility(View.VISIBLE);
                    picAdapter = new PicAdapter(getActivity(), baseListBean.get(0).getFormatImages());
                    expostionMaterialImg.setAdapter(picAdapter);
                } else {
                    expostionMaterialImg.setVisibility(View.GONE);
                }
            }
        }
    }

    // Loads images referenced in the HTML text from their URLs
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        // Html.fromHtml calls this once per img tag, synchronously (Helper.setHtml runs it off the
        // main thread), so each call blocks until the URL stream is read and decoded. Any
        // exception, such as a malformed URL or a failed connection, and content that is no image
        // give null for that image.
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                try (InputStream stream = url.openStream()) {
                    drawable = Drawable.createFromStream(stream, "");
                }

            } catch (Exception e) {

                e.printStackTrace();
                return null;
            }
            if (drawable == null) {
                return null;
            }
            // Bounds are the image's own size plus 50 pixels in each dimension; a 100 by 80 image
            // is laid out in a 150 by 130 box.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + 50 , drawable.getIntrinsicHeight() + 50);

            return drawable;
        }
    };

    /**
     * The thread policy covers only the calling thread and logs disk and network access there. The
     * VM policy applies process-wide, logs leaked SQLite objects and then kills the process.
     */
    public static void enableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must come after it because it searches the
        // inflated root for every annotated id.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        //注册eventbus
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        // Runs after EventBus unregistration, so no later setClick can reach the view fields that
        // unbind nulls; the unbinder from onCreateView may be used only once.
        unbinder.unbind();
    }

    @OnClick({R.id.expostion_left, R.id.expostion_right, R.id.expostion_analysis})
    public void onViewClicked(View view) {
        // The left and right tabs act only when they would change panels, so repeated taps on the
        // active tab do nothing.
        switch (view.getId()) {
            case R.id.expostion_left:
                if (!isLeft) {
                    expostionLeft.setTextColor(getActivity().getResources().getColor(R.color.aff6559));
                    expostionRight.setTextColor(getActivity().getResources().getColor(R.color.a333333));
                    isLeft = true;
                    expostionLeftLy.setVisibility(View.VISIBLE);
                    expostionListView.setVisibility(View.GONE);
                    expostionRightLy.setVisibility(View.GONE);
                }
                break;
            case R.id.expostion_right:
                // In collect mode the right panel stays hidden and only the toast appears.
                if (isCollect) {
                    Helper.showToast("功能正在开发中，敬请期待");
                } else {
                    if (isLeft) {
                        expostionLeft.setTextColor(getActivity().getResources().getColor(R.color.a333333));
                        expostionRight.setTextColor(getActivity().getResources().getColor(R.color.aff6559));
                        isLeft = false;
                        expostionLeftLy.setVisibility(View.GONE);
                        expostionListView.setVisibility(View.VISIBLE);
                        expostionRightLy.setVisibility(View.VISIBLE);


                    }
                }
                break;
            case R.id.expostion_analysis:
                // INVISIBLE, rather than GONE, keeps the button's space in the layout while the
                // answer text is revealed.
                expostionAnalysis.setVisibility(View.INVISIBLE);
                expostionAnalysisTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes baseListBean directly, matching the list the tab adapter was built on.
        Helper.setHtml(expostionMaterial, baseListBean.get(position).getFormatContent(), imgGetter);
        // Redraws the whole tab strip after a selection.
        adapter.notifyDataSetChanged();
        if (baseListBean.get(position).getFormatImages() != null && baseListBean.get(position).getFormatImages().size() != 0) {
            expostionMaterialImg.setVisibility(View.VISIBLE);
            // Reuses the adapter from inData when one exists and swaps its data instead of
            // building a new one.
            if (picAdapter == null) {
                picAdapter = new PicAdapter(getActivity(), baseListBean.get(position).getFormatImages());
                expostionMaterialImg.setAdapter(picAdapter);
            } else {
                picAdapter.setData(baseListBean.get(position).getFormatImages());
                picAdapter.notifyDataSetChanged();
            }
        } else {
            expostionMaterialImg.setVisibility(View.GONE);
        }
    }
}
