package com.example.chand.bankproject.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.example.chand.bankproject.R;

/**
 * Lets the user choose a detailed or a mini statement. init() only looks up the two buttons and
 * reads the account number from the launching intent.
 */
public class StatementOptions extends AppCompatActivity {

    private Button detail_stat;
    private Button mini_stat;
    private Intent intent;
    private String AccountNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_options);
        init();
    }

    public void init() {
        detail_stat = (Button) findViewById(R.id.detail_btn);
        mini_stat = (Button) findViewById(R.id.mini_btn);
        intent = getIntent();
        AccountNo = intent.getStringExtra("");
    }
}
