/*
 * Writes the given NoteActions into the repository's model field as a plain assignment.
 */
package app.topic.repo;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import app.social.action.NoteActions;

import dagger.MembersInjector;

public final class TopicRepoInjector {
    public static void injectRepo(TopicRepo topicRepo, NoteActions noteActions) {
        topicRepo.model = noteActions;
    }
}
