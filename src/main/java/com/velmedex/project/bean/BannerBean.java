package com.velmedex.project.bean;

import java.io.Serializable;

/**
 * One banner of a home screen: the image (litpic) and where a tap leads. linktype is kept as text:
 * "1" means linkurl is a web address, "2" means linkurl is "PaperId,CateId,AreaId" of a paper to
 * open, "3" means linkurl names a notice. Fallback banners built in code carry only the image, so
 * linktype and linkurl may be null.
 */
public class BannerBean implements Serializable {
    private String litpic;
    private String linktype;
    private String linkurl;

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
