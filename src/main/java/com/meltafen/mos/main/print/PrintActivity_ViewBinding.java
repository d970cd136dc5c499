/*
 * Connects PrintActivity's fields to views in its layout and routes clicks and one focus change to
 * the activity's methods, then undoes all of it in unbind. The constructor looks up every required
 * id in the source view, assigns the typed views to the activity's fields, and keeps each view
 * that received a listener in a private field of its own. unbind reads those private fields to
 * detach the listeners, then nulls the activity's fields and its own. The binding must be built
 * after the activity's layout is in place, because every lookup is required, and unbind works only
 * once.
 */
package com.meltafen.mos.main.print;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltafen.mos.R;

public class PrintActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PrintActivity target;

  /**
   * Each view that gets a listener is kept here so unbind can detach it; several of these views
   * have no matching activity field, so this is the binding's only reference to them.
   */
  private View doBtnClickView;
  private View undoBtnClickView;
  private View inputFocusView;
  private View penBtnClickView;
  private View saveImageClickView;
  private View printDeleteClickView;
  private View printEnterClickView;
  private View printTopClickView;
  private View penStyleClickView;
  private View textCompleClickView;
  private View textCancelClickView;
  private View bottomToolTextClickView;
  private View bottomToolEmotionClickView;

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target) {
    // The decor view is the root of the window's whole view tree, so every id from the activity's
    // content view can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintActivity_ViewBinding(final PrintActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text only
    // names the field or method in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitle'", TextView.class);
    target.doodleLayout = Utils.findRequiredViewAsType(source, R.id.id_doodle_layout, "field 'doodleLayout'", ViewGroup.class);
    target.phoneHintView = Utils.findRequiredViewAsType(source, R.id.id_phone_hint_layout, "field 'phoneHintView'", RelativeLayout.class);
    target.phonePrintLayout = Utils.findRequiredViewAsType(source, R.id.id_phone_print_layout, "field 'phonePrintLayout'", LinearLayout.class);
    target.mainView = Utils.findRequiredView(source, R.id.id_print_layout, "field 'mainView'");
    target.penLayout = Utils.findRequiredView(source, R.id.id_pen_tool_layout, "field 'penLayout'");
    target.colorSlider = Utils.findRequiredViewAsType(source, R.id.id_color_slider, "field 'colorSlider'", ColorSeekBar.class);
    target.undoLayout = Utils.findRequiredView(source, R.id.id_print_undo_layout, "field 'undoLayout'");
    // Reused for each view that gets a listener, whether or not it is also stored in an activity
    // field.
    View view;
    // The same view becomes doBtn and a click source; clickDo receives the clicked view, which is
    // how it can tell doBtn from undoBtn, since both share that handler.
    view = Utils.findRequiredView(source, R.id.id_print_do, "field 'doBtn' and method 'clickDo'");
    target.doBtn = Utils.castView(view, R.id.id_print_do, "field 'doBtn'", Button.class);
    doBtnClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so rapid taps reach clickDo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_print_undo, "field 'undoBtn' and method 'clickDo'");
    target.undoBtn = Utils.castView(view, R.id.id_print_undo, "field 'undoBtn'", Button.class);
    undoBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDo(p0);
      }
    });
    target.editLayout = Utils.findRequiredView(source, R.id.id_print_edit_layout, "field 'editLayout'");
    target.textInputView = Utils.findRequiredView(source, R.id.id_input_text_layout, "field 'textInputView'");
    target.popMarkView = Utils.findRequiredView(source, R.id.id_wind_pop_mark_view, "field 'popMarkView'");
    target.textColorSeek = Utils.findRequiredViewAsType(source, R.id.id_text_color_slider, "field 'textColorSeek'", ColorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.id_input_edittext, "field 'inputEditText' and method 'editTextFocus'");
    target.inputEditText = Utils.castView(view, R.id.id_input_edittext, "field 'inputEditText'", EditText.class);
    inputFocusView = view;
    // Only the focus flag is passed on, not the view; this is the single focus listener in the
    // binding, so editTextFocus always concerns inputEditText.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.editTextFocus(p1);
      }
    });
    // penBth, the text tool and the emotion tool all call clickBottomTool, which has to tell them
    // apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.id_print_bottom_tool_pen, "field 'penBth' and method 'clickBottomTool'");
    target.penBth = Utils.castView(view, R.id.id_print_bottom_tool_pen, "field 'penBth'", Button.class);
    penBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomTool(p0);
      }
    });
    // From here on the views get listeners only; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.id_save_image_btn, "method 'clickPrint'");
    saveImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrint(p0);
      }
    });
    // Delete, enter and top share clickEdit and are told apart there by the view passed in.
    view = Utils.findRequiredView(source, R.id.id_print_delete, "method 'clickEdit'");
    printDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_print_enter, "method 'clickEdit'");
    printEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_print_top, "method 'clickEdit'");
    printTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_pen_style_btn, "method 'clickPenStyle'");
    penStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPenStyle(p0);
      }
    });
    // The confirm and cancel buttons of the text input each have their own handler.
    view = Utils.findRequiredView(source, R.id.id_text_input_comple_Btn, "method 'onClickTextComp'");
    textCompleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextComp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_text_input_cancel_btn, "method 'onClickTextCancel'");
    textCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_print_bottom_tool_text, "method 'clickBottomTool'");
    bottomToolTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomTool(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_print_bottom_tool_emotion, "method 'clickBottomTool'");
    bottomToolEmotionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomTool(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintActivity target = this.target;
    // A second call finds target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulls every activity field the constructor set, so the activity keeps no references to these
    // views after unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.doodleLayout = null;
    target.phoneHintView = null;
    target.phonePrintLayout = null;
    target.mainView = null;
    target.penLayout = null;
    target.colorSlider = null;
    target.undoLayout = null;
    target.doBtn = null;
    target.undoBtn = null;
    target.editLayout = null;
    target.textInputView = null;
    target.popMarkView = null;
    target.textColorSeek = null;
    target.inputEditText = null;
    target.penBth = null;

    // Each anonymous listener captured target, so removing the listeners removes the views'
    // references back to the activity.
    doBtnClickView.setOnClickListener(null);
    doBtnClickView = null;
    undoBtnClickView.setOnClickListener(null);
    undoBtnClickView = null;
    // The focus view is cleared with setOnFocusChangeListener, matching the listener type it was
    // given.
    inputFocusView.setOnFocusChangeListener(null);
    inputFocusView = null;
    penBtnClickView.setOnClickListener(null);
    penBtnClickView = null;
    saveImageClickView.setOnClickListener(null);
    saveImageClickView = null;
    printDeleteClickView.setOnClickListener(null);
    printDeleteClickView = null;
    printEnterClickView.setOnClickListener(null);
    printEnterClickView = null;
    printTopClickView.setOnClickListener(null);
    printTopClickView = null;
    penStyleClickView.setOnClickListener(null);
    penStyleClickView = null;
    textCompleClickView.setOnClickListener(null);
    textCompleClickView = null;
    textCancelClickView.setOnClickListener(null);
    textCancelClickView = null;
    bottomToolTextClickView.setOnClickListener(null);
    bottomToolTextClickView = null;
    bottomToolEmotionClickView.setOnClickListener(null);
    bottomToolEmotionClickView = null;
  }
}
