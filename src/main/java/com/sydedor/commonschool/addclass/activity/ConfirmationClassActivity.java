package com.sydedor.commonschool.addclass.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.l;
import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.ClassInfo;
import com.sydedor.ilg.R;

/**
 * 确认加入班级: looks up the class named by the invite code or QR text (extra "result") and joins
 * it on the user's confirmation. A code that names no class ends in a message dialog that closes
 * the screen.
 */
public class ConfirmationClassActivity extends BaseActivity {

    static final String TAG = ConfirmationClassActivity.class.getSimpleName();

    ClassInfo classInfo;
    private String code;
    private TextView schoolText;
    private TextView classText;
    private TextView teacherText;
    private Button joinButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_class);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.confirm_class_title);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        schoolText = (TextView) findViewById(R.id.confirm_school_name);
        classText = (TextView) findViewById(R.id.confirm_class_name);
        teacherText = (TextView) findViewById(R.id.confirm_teacher_name);
        joinButton = (Button) findViewById(R.id.btn_join);
        joinButton.setOnClickListener(new JoinClickListener(this));
        code = getIntent().getStringExtra("result");
        loadClassInfo();
    }

    private void loadClassInfo() {
        z params = new z();
        params.a("code", code == null ? "" : code.trim());
        postRequest(this, ApiConfig.scanUrl, "Sso/Class/GetClassInfo", params, new ClassInfoCallback(this));
    }

    /** Shows the class that classInfo holds and lets the user join it. */
    void showClassInfo() {
        ClassInfo.Data data = classInfo.getData();
        schoolText.setText(getString(R.string.confirm_class_school) + "：" + data.getDomainName());
        classText.setText(getString(R.string.confirm_class_name) + "：" + data.getClassName());
        teacherText.setText(getString(R.string.confirm_class_teacher) + "：" + data.getTeacherName());
        joinButton.setEnabled(true);
    }

    void joinClass() {
        z params = new z();
        params.a("classId", classInfo.getData().getClassId());
        postRegistrationRequest(this, ApiConfig.scanUrl, "Sso/Class/StuJoinClass", params,
                new AddClassResponseHandler(this));
    }

    /** The server's message in a dialog; its button closes the screen. */
    void showJoinConfirm(String msg) {
        new l(this).a(R.string.prompt)
                .b(getResources().getColor(R.color.toolbar_backgroud))
                .b(msg)
                .d(getResources().getColor(R.color.divier_question))
                .e(R.string.ensure)
                .a(false)
                .a(new ConfirmDialogCallback(this))
                .f();
    }
}
