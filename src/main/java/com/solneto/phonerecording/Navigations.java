/*
 * Collects this module's ARouter route paths, with one helper per screen that builds and runs its
 * route. Activity helpers add FLAG_ACTIVITY_NEW_TASK, so they can start a screen from a context
 * that is not an activity, then cast what navigation() returns to AppCompatActivity. Fragment
 * helpers pass no flags and return the fragment ARouter creates for the path, which the caller
 * must attach itself. Each path string must match the route registered for its target, or
 * navigation finds nothing.
 */
package com.solneto.phonerecording;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

public class Navigations {
  //Activity
  public static final String PHONERECORDING_ACT_MAIN = "/phonerecording/act/main";
  public static final String PHONERECORDING_ACT_DIAL = "/phonerecording/act/dial";
  public static final String PHONERECORDING_ACT_ABOUT = "/phonerecording/act/about";
  /**
   * Callers should go through this constant rather than retyping the path, since lookup needs an
   * exact string match.
   */
  public static final String PHONERECORDING_ACT_RECORDER_SETTING = "/phonerecording/act/recroder_setting";
  public static final String PHONERECORDING_ACT_START = "/phonerecording/act/start";

  /**
   * The NEW_TASK flag lets this start from an application or service context; the cast assumes
   * navigation() yields an AppCompatActivity or null.
   */
  public static AppCompatActivity goActMain() {
    return (AppCompatActivity) ARouter.getInstance()
        .build(PHONERECORDING_ACT_MAIN)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation();
  }

  public static AppCompatActivity goActDial() {
    return (AppCompatActivity) ARouter.getInstance()
        .build(PHONERECORDING_ACT_DIAL)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation();
  }

  public static AppCompatActivity goActAbout() {
    return (AppCompatActivity) ARouter.getInstance()
        .build(PHONERECORDING_ACT_ABOUT)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation();
  }

  public static AppCompatActivity goActRecorderSetting() {
    return (AppCompatActivity) ARouter.getInstance()
        .build(PHONERECORDING_ACT_RECORDER_SETTING)
        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation();
  }

  //fragment
  public static final String PHONERECORDING_FRAG_START_RECORD = "/phonerecording/frag/start_record";
  public static final String PHONERECORDING_FRAG_COMMON_RECORD = "/phonerecording/frag/common_record";
  public static final String PHONERECORDING_FRAG_CALL_RECORD = "/phonerecording/frag/call_record";
  public static final String PHONERECORDING_FRAG_ME = "/phonerecording/frag/me";
  public static final String PHONERECORDING_FRAG_DIAL_PLATE = "/phonerecording/frag/dial_plate";
  public static final String PHONERECORDING_FRAG_CONTACT_BOOK = "/phonerecording/frag/contact_book";

  /**
   * No flags are set because fragments are not launched as tasks; ARouter builds an instance for
   * the route and nothing attaches it here.
   */
  public static Fragment goFragStartRecord() {
    return (Fragment) ARouter.getInstance()
        .build(PHONERECORDING_FRAG_START_RECORD)
        .navigation();
  }

  public static Fragment goFragCommonRecord() {
    return (Fragment) ARouter.getInstance()
        .build(PHONERECORDING_FRAG_COMMON_RECORD)
        .navigation();
  }

  public static Fragment goFragCallRecord() {
    return (Fragment) ARouter.getInstance()
        .build(PHONERECORDING_FRAG_CALL_RECORD)
        .navigation();
  }

  public static Fragment goFragMe() {
    return (Fragment) ARouter.getInstance()
        .build(PHONERECORDING_FRAG_ME)
        .navigation();
  }

  public static Fragment goFragDialPlate() {
    return (Fragment) ARouter.getInstance()
        .build(PHONERECORDING_FRAG_DIAL_PLATE)
        .navigation();
  }

  public static Fragment goFragContactBook() {
    return (Fragment) ARouter.getInstance()
        .build(PHONERECORDING_FRAG_CONTACT_BOOK)
        .navigation();
  }
}
