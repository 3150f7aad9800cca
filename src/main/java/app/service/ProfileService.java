package app.service;

/** What the profile page's header offers to the page's other parts. */
public interface ProfileService {
    /** Shows the header as the page is edited ({@code isEdit} true) or viewed. */
    void updateEditMode(boolean isEdit);
}
