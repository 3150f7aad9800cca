/*
 * Static setters that LikedNoteComponentImpl uses to write injected values into the controller's
 * public fields; each one only assigns its argument.
 */
package app.profile.likednotes.empty.controller;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.profile.likednotes.LikesInteractor;
import app.profile.source.PageType;

public final class LikedNoteController_MembersInjector {
  public static void setContext(
      LikedNoteController instance, Context context) {
    instance.context = context;
  }

  public static void setAdapter(
      LikedNoteController instance, MultiTypeAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Despite its name, this writes the controller's userId field.
   */
  public static void setKeyword(
      LikedNoteController instance, String userId) {
    instance.userId = userId;
  }

  /**
   * Stores the PageType supplied by the parent's profileRepository() in the field named
   * profileRepository.
   */
  public static void setProfileInfo(
      LikedNoteController instance, PageType profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void setRepository(
      LikedNoteController instance, LikesInteractor likesRepository) {
    instance.likesRepository = likesRepository;
  }
}
