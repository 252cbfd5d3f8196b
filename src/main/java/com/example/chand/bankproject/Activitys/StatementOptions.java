/*
 * Connects the two statement options to their data. For the detailed statement, onClick chains two
 * date dialogs and passes account type, account number and both dates as intent extras. For the
 * mini statement, it runs an RxJava Single on the io scheduler, observes it on the main thread and
 * pushes the result into the RecyclerView adapter. Every subscription is kept in one
 * CompositeDisposable, which onDestroy clears.
 */
package com.example.chand.bankproject.Activitys;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.DetailedStatement.DetailStatementAcitvity;
import com.example.chand.bankproject.Adapter.DetailedStatListAdapter;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.JsonRequest.MiniStatementTask;
import com.example.chand.bankproject.Network.Model.DetailedStatementList;
import com.example.chand.bankproject.Network.Model.MiniStatementList;
import com.example.chand.bankproject.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

/**
 * Lets the user choose a detailed or a mini statement. init() looks up the two buttons and reads
 * the account number from the launching intent. The detailed statement asks for a from and a to
 * date and opens on its own screen; the mini statement is listed here.
 */
public class StatementOptions extends AppCompatActivity implements View.OnClickListener {

    private Button detail_stat;
    private Button mini_stat;
    private Intent intent;
    private String AccountNo;
    private String AccountType;
    private DetailedStatListAdapter miniStatAdapter;
    /**
     * Collects the subscriptions from getMiniStatement so onDestroy can cancel any still pending.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_options);
        init();
    }

    public void init() {
        detail_stat = findViewById(R.id.detail_btn);
        mini_stat = findViewById(R.id.mini_btn);
        intent = getIntent();
        AccountNo = intent.getStringExtra("");
        // Not used on this screen; it is only passed on to the detailed statement screen.
        AccountType = intent.getStringExtra("accountType");
        RecyclerView miniStatList = findViewById(R.id.mini_stat_list);
        miniStatList.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with the mini statement list of a freshly built DetailedStatementList.
        // UpdateDataSet replaces it after a successful fetch.
        miniStatAdapter = new DetailedStatListAdapter(this, new DetailedStatementList().getMiniStat());
        miniStatList.setAdapter(miniStatAdapter);
        detail_stat.setOnClickListener(this);
        mini_stat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The identity checks work because init stored the same view instances that are registered
        // as click targets.
        if (v == detail_stat) {
            pickDate("From Date", new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, hence the +1. Day 5 with month index 2
                    // gives "5/3/" followed by the year, with no zero padding.
                    final String fromDate = dayOfMonth + "/" + (month + 1) + "/" + year;
                    // The to-date dialog opens only after a from date is set. Cancelling either
                    // dialog does not call its listener, so no intent starts.
                    pickDate("To Date", new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // fromDate is final so this inner listener can capture it from the
                            // outer callback.
                            Intent detail = new Intent(StatementOptions.this, DetailStatementAcitvity.class);
                            detail.putExtra("accountType", AccountType);
                            detail.putExtra("accountNo", AccountNo);
                            detail.putExtra("fromDate", fromDate);
                            detail.putExtra("toDate", dayOfMonth + "/" + (month + 1) + "/" + year);
                            startActivity(detail);
                        }
                    });
                }
            });
        } else if (v == mini_stat) {
            getMiniStatement();
        }
    }

    /**
     * Dates are given as d/m/yyyy, as DetailStatementAcitvity reads them.
     */
    private void pickDate(String title, DatePickerDialog.OnDateSetListener listener) {
        // Both dialogs open on the current date.
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    public void getMiniStatement() {
        // Both values are read from shared preferences on each request, so a changed login or
        // token is picked up on the next tap.
        String username = Configration.getSharedPreference(getApplicationContext(), constant.USERNAME);
        String deviceToken = Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
        // Each tap adds a new subscription without cancelling earlier ones; whichever succeeds
        // last sets the list.
        disposable.add(APICALL.getApiInstance(this).getMiniStat(new MiniStatementTask(username, AccountNo, deviceToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MiniStatementList>() {
                    @Override
                    public void onSuccess(MiniStatementList miniStatementList) {
                        // The status is a string compared with "200". Any other value shows the
                        // server's message and leaves the list unchanged.
                        if (miniStatementList.getResult().equalsIgnoreCase("200")) {
                            miniStatAdapter.UpdateDataSet(miniStatementList.getMiniStat());
                            miniStatAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(StatementOptions.this, miniStatementList.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, whether network or parsing, gives the same fixed message.
                        Toast.makeText(StatementOptions.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every pending subscription so no callback runs after the activity is
        // gone. Unlike dispose(), it leaves the container usable.
        disposable.clear();
        super.onDestroy();
    }
}
