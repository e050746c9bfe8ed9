/*
 * Data holder for one customer-service message that also tells BaseQuickAdapter's multi-type list
 * which row layout to use.
 */
package com.velriria.baishixue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Customer-service message; inf_type "1" is the user's own (item type 1, right), any other a
 * reply (item type 2, left). inf_addtime is in seconds.
 */
public class LiuYanBean implements MultiItemEntity {

    private String inf_id;
    private String inf_type;
    private String inf_content;
    /**
     * Multiply by 1000L before passing to a millisecond date formatter, so 60 becomes 60000.
     */
    private long inf_addtime;
    private String use_headpic;

    @Override
    public int getItemType() {
        // Putting the constant first makes the check null-safe: "1" gives 1, while "2", "" or null
        // all give 2.
        return "1".equals(inf_type) ? 1 : 2;
    }

    public String getInf_id() {
        return inf_id;
    }

    public void setInf_id(String inf_id) {
        this.inf_id = inf_id;
    }

    public String getInf_type() {
        return inf_type;
    }

    public void setInf_type(String inf_type) {
        this.inf_type = inf_type;
    }

    public String getInf_content() {
        return inf_content;
    }

    public void setInf_content(String inf_content) {
        this.inf_content = inf_content;
    }

    public long getInf_addtime() {
        return inf_addtime;
    }

    public void setInf_addtime(long inf_addtime) {
        this.inf_addtime = inf_addtime;
    }

    public String getUse_headpic() {
        return use_headpic;
    }

    public void setUse_headpic(String use_headpic) {
        this.use_headpic = use_headpic;
    }
}
