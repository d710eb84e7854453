/*
 * Forms a category tree: each node has a name, a long id, selection and open flags and a list of
 * child nodes of the same type. SubClasses starts as an empty ArrayList, so a new node reports no
 * children rather than null. getSubClasses returns the live list, so adding to it changes the node
 * directly.
 */
package com.qualator.yunchepin.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadCategoryBean {

    private String Name;
    private long EtpId;
    private boolean isSelect = false;
    private boolean isOpenShow = false;//是否显示
    /**
     * setSubClasses stores the given list reference, so passing null makes getSubClasses return
     * null, and later changes to the passed list show up in this node.
     */
    private List<UploadCategoryBean> SubClasses = new ArrayList<>();

    public UploadCategoryBean() {
    }

    public UploadCategoryBean(String Name) {
        this.Name = Name;
    }

    /**
     * The int EtpId is widened to the long field; the three-argument form takes a long and also
     * sets isSelect.
     */
    public UploadCategoryBean(String Name, int EtpId) {
        this.Name = Name;
        this.EtpId = EtpId;
    }


    public UploadCategoryBean(String Name, long EtpId, boolean isSelect) {
        this.Name = Name;
        this.EtpId = EtpId;
        this.isSelect = isSelect;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getEtpId() {
        return EtpId;
    }

    public void setEtpId(long EtpId) {
        this.EtpId = EtpId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isOpenShow() {
        return isOpenShow;
    }

    public void setOpenShow(boolean openShow) {
        isOpenShow = openShow;
    }

    public List<UploadCategoryBean> getSubClasses() {
        return SubClasses;
    }

    public void setSubClasses(List<UploadCategoryBean> SubClasses) {
        this.SubClasses = SubClasses;
    }
}
