/*
 * Connects a SettingsFragment to the views inside a source view and removes that connection again.
 * The constructor looks up each view by id, casts it to the field's type where one is declared,
 * stores it in the fragment, and attaches a listener that forwards switch changes or clicks to the
 * matching fragment method. Views that received a listener are also held in this object's fields,
 * because unbind needs them to detach those listeners after it has nulled the fragment's fields.
 * The constructor runs once per binding, and unbind may run only once after it.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

public final class SettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SettingsFragment target;

  private View view2131493205;

  private View view2131493203;

  private View view2131493204;

  private View view2131493206;

  private View view2131493210;

  private View view2131493212;

  private View view2131493211;

  private View view2131493201;

  private View view2131493214;

  private View view2131493209;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    // The base class binds its own views first, and unbind mirrors this by calling super.unbind
    // last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view; the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.reminders_switch, "field 'mRemindersSwitch' and method 'onRemindersCheckedChanged'");
    // castView throws if the found view is not a SwitchCompat, so a layout change to another
    // widget type fails here rather than later.
    target.mRemindersSwitch = Utils.castView(view, R.id.reminders_switch, "field 'mRemindersSwitch'", SwitchCompat.class);
    // Kept so unbind can remove the listener set on the next line.
    view2131493204 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state reaches the fragment; the listener also fires when code calls
        // setChecked, not just on taps.
        target.onRemindersCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminders_layout, "field 'mRemindersLayout' and method 'onRemindersLayoutClick'");
    target.mRemindersLayout = view;
    view2131493203 = view;
    // DebouncingOnClickListener rejects further clicks, from this or any other such listener,
    // until the main thread runs a task it posts after an accepted click, so a rapid double tap
    // calls the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindersLayoutClick();
      }
    });
    // The cloud layout only gets a field and no listener, so no reference to it is kept in this
    // object.
    target.mCloudLayout = Utils.findRequiredView(source, R.id.cloud_layout, "field 'mCloudLayout'");
    view = Utils.findRequiredView(source, R.id.notification_switch, "field 'mNotificationSwitch' and method 'onNotificationCheckedChanged'");
    target.mNotificationSwitch = Utils.castView(view, R.id.notification_switch, "field 'mNotificationSwitch'", SwitchCompat.class);
    view2131493206 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNotificationCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_only_switch, "field 'mWifiOnlySwitch' and method 'onWifiOnlyCheckedChanged'");
    target.mWifiOnlySwitch = Utils.castView(view, R.id.wifi_only_switch, "field 'mWifiOnlySwitch'", SwitchCompat.class);
    view2131493211 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onWifiOnlyCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_only_layout, "field 'mWifiOnlyLayout' and method 'onWifiOnlyLayoutClick'");
    target.mWifiOnlyLayout = view;
    view2131493210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiOnlyLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_birth_details_layout, "field 'mUpdateBirthDetailsLayout' and method 'onUpdateBirthDetailsClick'");
    target.mUpdateBirthDetailsLayout = view;
    view2131493212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateBirthDetailsClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener.
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_fragment_logout_button, "field 'mLogoutButton' and method 'onLogoutButtonClick'");
    target.mLogoutButton = Utils.castView(view, R.id.settings_fragment_logout_button, "field 'mLogoutButton'", TextView.class);
    view2131493201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other click handlers here, the logout handler receives the clicked view.
        target.onLogoutButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_fragment_show_notification_text, "field 'mShowNotificationView' and method 'onShowNotificationsClick'");
    target.mShowNotificationView = view;
    view2131493214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowNotificationsClick();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.settings_fragment_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.settings_fragment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCloudText = Utils.findRequiredViewAsType(source, R.id.cloud_text, "field 'mCloudText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cloud_switch, "field 'mCloudSwitch' and method 'onCloudCheckedChanged'");
    target.mCloudSwitch = Utils.castView(view, R.id.cloud_switch, "field 'mCloudSwitch'", SwitchCompat.class);
    view2131493209 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCloudCheckedChanged(p1);
      }
    });
    // This view has a listener but no fragment field, so its only reference is view2131493205,
    // which unbind uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.notification_layout, "method 'onNotificationLayoutClick'");
    view2131493205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer refers to views of a layout it
    // has discarded.
    target.mRemindersSwitch = null;
    target.mRemindersLayout = null;
    target.mCloudLayout = null;
    target.mNotificationSwitch = null;
    target.mWifiOnlySwitch = null;
    target.mWifiOnlyLayout = null;
    target.mUpdateBirthDetailsLayout = null;
    target.mVersionName = null;
    target.mLogoutButton = null;
    target.mShowNotificationView = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mCloudText = null;
    target.mCloudSwitch = null;

    ((CompoundButton) view2131493204).setOnCheckedChangeListener(null);
    // Each kept view has its listener removed before its reference is dropped, so later checks or
    // clicks on a surviving view no longer call into the fragment; switches are cleared through
    // CompoundButton, the type that holds that listener.
    view2131493204 = null;
    view2131493203.setOnClickListener(null);
    view2131493203 = null;
    ((CompoundButton) view2131493206).setOnCheckedChangeListener(null);
    view2131493206 = null;
    ((CompoundButton) view2131493211).setOnCheckedChangeListener(null);
    view2131493211 = null;
    view2131493210.setOnClickListener(null);
    view2131493210 = null;
    view2131493212.setOnClickListener(null);
    view2131493212 = null;
    view2131493201.setOnClickListener(null);
    view2131493201 = null;
    view2131493214.setOnClickListener(null);
    view2131493214 = null;
    ((CompoundButton) view2131493209).setOnCheckedChangeListener(null);
    view2131493209 = null;
    view2131493205.setOnClickListener(null);
    view2131493205 = null;

    super.unbind();
  }
}
