/*
 * Lock screen that BaseActivity opens after a period without input. It stays until the entered
 * text matches a fixed password; a wrong entry shows an error dialog.
 */
package com.meltafen.mos;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

public class HaltActivity extends AppCompatActivity {

    @BindView(R.id.id_password_editText)
    EditText passwrodEditText;

    @OnClick(R.id.id_unclock_btn)
    void unclock(View view) {
        // The input is trimmed, so surrounding spaces still match. finish() returns to the screen
        // underneath. The dialog's button lambda returns null, so it only closes the dialog.
        String pw = passwrodEditText.getText().toString().trim();
        if (pw.equals("123")) {
            finish();
        } else {
            new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(null, "提示")
                    .message(R.string.k_password_error, null, null)
                    .positiveButton(null, "确定", materialDialog -> null)
                    .show();


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halt);
        // Binding must follow setContentView because the bound views are looked up in that layout.
        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        // Back does nothing, so only the password closes the lock screen.
    }
}
