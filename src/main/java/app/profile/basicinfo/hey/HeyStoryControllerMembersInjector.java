/*
 * Assigns the controller's six injected public fields from providers. It can do this all at once
 * through injectMembers, or one field at a time through the static setters, which the component
 * calls directly. Each setter is a plain field write with no null check. A null value therefore
 * makes the controller throw later, when that field is read.
 */
package app.profile.basicinfo.hey;

import app.profile.entity.NoteNumberEvent;
import app.profile.source.PageType;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.HeyProfileStoryAdapter;
import dagger.MembersInjector;
import javax.inject.Provider;
import kotlin.Unit;

public final class HeyStoryControllerMembersInjector implements MembersInjector<HeyProfileStoryController> {
  private final Provider<HeyProfileStoryAdapter> adapterProvider;

  private final Provider<String> userIdProvider;

  private final Provider<HeyStoryRepository> heyRepoProvider;

  private final Provider<io.reactivex.subjects.PublishSubject<NoteNumberEvent>> noteNumChangeSubjectProvider;

  private final Provider<PageType> pageSourceProvider;

  private final Provider<io.reactivex.subjects.PublishSubject<Unit>> refreshSubjectProvider;

  public HeyStoryControllerMembersInjector(Provider<HeyProfileStoryAdapter> adapterProvider,
      Provider<String> userIdProvider, Provider<HeyStoryRepository> heyRepoProvider,
      Provider<io.reactivex.subjects.PublishSubject<NoteNumberEvent>> noteNumChangeSubjectProvider,
      Provider<PageType> pageSourceProvider,
      Provider<io.reactivex.subjects.PublishSubject<Unit>> refreshSubjectProvider) {
    this.adapterProvider = adapterProvider;
    this.userIdProvider = userIdProvider;
    this.heyRepoProvider = heyRepoProvider;
    this.noteNumChangeSubjectProvider = noteNumChangeSubjectProvider;
    this.pageSourceProvider = pageSourceProvider;
    this.refreshSubjectProvider = refreshSubjectProvider;
  }

  /**
   * Calls each provider's get once per injection, in this order: adapter, user id, repository,
   * note-number subject, page source, refresh subject.
   */
  @Override
  public void injectMembers(HeyProfileStoryController instance) {
    setAdapter(instance, adapterProvider.get());
    setUserId(instance, userIdProvider.get());
    setHeyRepo(instance, heyRepoProvider.get());
    setNoteNumChangeSubject(instance, noteNumChangeSubjectProvider.get());
    setPageSource(instance, pageSourceProvider.get());
    setRefreshSubject(instance, refreshSubjectProvider.get());
  }

  /**
   * Static, so a field can be set without building this injector; the same holds for the other
   * setters.
   */
  public static void setAdapter(HeyProfileStoryController instance,
      HeyProfileStoryAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setUserId(HeyProfileStoryController instance, String userId) {
    instance.userId = userId;
  }

  public static void setHeyRepo(HeyProfileStoryController instance, HeyStoryRepository heyRepo) {
    instance.heyRepo = heyRepo;
  }

  public static void setNoteNumChangeSubject(HeyProfileStoryController instance,
      io.reactivex.subjects.PublishSubject<NoteNumberEvent> noteNumChangeSubject) {
    instance.noteNumChangeSubject = noteNumChangeSubject;
  }

  /**
   * updateVisibility reads pageSource; left unset, it throws there for the signed-in user's own
   * profile.
   */
  public static void setPageSource(HeyProfileStoryController instance, PageType pageSource) {
    instance.pageSource = pageSource;
  }

  public static void setRefreshSubject(HeyProfileStoryController instance,
      io.reactivex.subjects.PublishSubject<Unit> refreshSubject) {
    instance.refreshSubject = refreshSubject;
  }
}
