package app.models.circle;

import com.lorvodex.entities.CommentBean;

/**
 * The answer to a reply on a circle comment: the server's toast and the comment it kept.
 */
public final class CircleCommentResult {
    public String toast = "";
    public CommentBean comment;
}
