/*
 * Wraps one CommentBean in a public field so it can be handed around as a single object.
 */
package com.velriria.baishixue.event;

import com.velriria.baishixue.bean.CommentBean;

public class CommentEvent {

    public CommentBean commentBean;

    public CommentEvent(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
