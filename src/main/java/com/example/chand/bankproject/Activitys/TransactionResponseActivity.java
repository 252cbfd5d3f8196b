/*
 * Shows the result of a fund transfer using values passed in intent extras: debit and credit
 * account, amount, beneficiary name and phone, and remarks. The success check mark is always shown
 * and the cross hidden. The proceed button opens the dashboard, and the back arrow acts as the
 * system Back.
 */
package com.example.chand.bankproject.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.R;

public class TransactionResponseActivity extends AppCompatActivity {
    private String otp;
    private ProgressDialog progressDialog;
    private ImageView check, cross;
    private TextView name, phone, txnStatus, txnDebitedAccount, txnCreditedAccount, txnAmount, txnRemarks;
    private Button button;
    private ImageView imageView;

    String debitAccount, amount, creditAccount, beneficiaryName, beneficiaryPhone, remarks, username;
    private String id;


    private ApiService apiService;

    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_response);

        button = findViewById(R.id.proceedNext);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the dashboard without calling finish(), so this screen stays on the back
                // stack.
                Intent intent = new Intent(TransactionResponseActivity.this, UserDashBoardActivity.class);
                startActivity(intent);


            }
        });
        imageView = findViewById(R.id.backArrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the on-screen arrow the same effect as the system Back key.
                onBackPressed();
            }
        });

        // These values, and the "yut" username below, are kept in fields but not shown on screen.
        id = getIntent().getStringExtra("id");
        otp = getIntent().getStringExtra("otp");

        apiService = APICALL.getApiInstance(this);
        type = constant.transaction;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        check = findViewById(R.id.check);
        cross = findViewById(R.id.cross);
        txnStatus = findViewById(R.id.txtStatus);
        txnDebitedAccount = findViewById(R.id.txtDAccount);
        txnAmount = findViewById(R.id.amount);
        txnCreditedAccount = findViewById(R.id.txtCaccount);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        txnRemarks = findViewById(R.id.remarks);

        debitAccount = getIntent().getStringExtra("da");
        amount = getIntent().getStringExtra("amount");
        creditAccount = getIntent().getStringExtra("ca");
        beneficiaryName = getIntent().getStringExtra("name");
        beneficiaryPhone = getIntent().getStringExtra("phone");
        remarks = getIntent().getStringExtra("remarks");
        username = getIntent().getStringExtra("yut");
        // The check mark is shown on every launch; no extra is read to choose between it and the
        // cross.
        check.setVisibility(View.VISIBLE);
        cross.setVisibility(View.GONE);
        txnDebitedAccount.setText(debitAccount);
        // "Rs" is joined to the amount with no space: "500" shows as "Rs500".
        txnAmount.setText("Rs" + amount);
        txnCreditedAccount.setText(creditAccount);
        name.setText(beneficiaryName);
        phone.setText(beneficiaryPhone);
        txnRemarks.setText(remarks);

    }
}
