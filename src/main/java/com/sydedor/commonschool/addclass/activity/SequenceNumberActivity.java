package com.sydedor.commonschool.addclass.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.sydedor.commonschool.util.KeyListenerUtil;
import com.sydedor.ilg.R;

/**
 * 邀请码加入班级 (from the task screen's add menu): a well-formed code goes on to the class
 * confirmation screen.
 */
public class SequenceNumberActivity extends AppCompatActivity {

    MaterialEditText numberInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sequence_number);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.sequence_number);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        numberInput = (MaterialEditText) findViewById(R.id.sequencenumber);
        KeyListenerUtil.applyFilterKeyListener(numberInput);
        Button commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new InviteCodeClickListener(this));
    }
}
