/*
 * An Android screen that sends an IMPS transfer from one of the user's active accounts to a payee
 * whose name, account number, IFSC and phone arrive as intent extras. On creation it fetches the
 * user's active accounts through the API service and fills the source-account spinner with their
 * numbers. The proceed button checks the form, and startTransaction then posts the transfer
 * request. A "200" status opens OtpActivity with the transfer details and the digits of the
 * returned result, while any other status or a failed call shows a toast. The progress dialog is
 * shown before each network call and dismissed when that call ends.
 */
package com.example.chand.bankproject.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.ActiveAccountsTasks;
import com.example.chand.bankproject.Network.JsonRequest.IMPSTask;
import com.example.chand.bankproject.Network.Model.ActiveAccountsList;
import com.example.chand.bankproject.Network.Model.IMPSResult;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class  IMPSActivity extends AppCompatActivity {

    private String phone;
    private String ifsc;
    /**
     * Holds the last account number seen while filling the spinner, not the selected one, and is
     * forwarded to OtpActivity as "acc".
     */
    String acc;
    ArrayAdapter<String> spinnerAdapter ;
    private ImageView imageView;
    private String name;
    private Spinner spinner ;
    private EditText amount , remarks;
    private Button proceedNext;
    private ProgressDialog progressDialog;
    private ApiService apiService;
    private String username;
    private String deviceToken;
    private Spinner activeAccounts;
    /**
     * Holds the active-accounts subscription so onDestroy can dispose it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The payee's account number, read from the "acc" extra; it is unrelated to the acc field.
     */
    private String accountNo;
    /**
     * Like acc, this ends up holding the customer ID of the last account in the loaded list.
     */
    String cust_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imps);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        // getStringExtra returns null for any extra the caller did not supply, and those nulls
        // pass straight into the transfer request.
        name = getIntent().getStringExtra("name");
        accountNo = getIntent().getStringExtra("acc");
        ifsc = getIntent().getStringExtra("ifsc");
        phone = getIntent().getStringExtra("phone");
        imageView = findViewById(R.id.backArrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        spinner = findViewById(R.id.activeAccounts);
        // Bound to the same view id as spinner, so both fields refer to one widget.
        activeAccounts = findViewById(R.id.activeAccounts);


        proceedNext = findViewById(R.id.proceedNext);

        amount = findViewById(R.id.t6);
        remarks = findViewById(R.id.t7);

        // Starts empty; account numbers are added once the active-accounts call delivers its list.
        spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                android.R.id.text1
        );

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);

        // Both values must be loaded before initRequest, because the request is built from
        // username and deviceToken.
        deviceToken = Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
        username = Configration.getSharedPreference(getApplicationContext(), constant.USERNAME);
        apiService = APICALL.getApiInstance(this);

        // Runs after the adapter is attached so onNext can add rows straight into the spinner.
        initRequest();

        proceedNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast appears when the amount or the remarks is empty, or when no account
                // has loaded to send from; only a full form starts the transaction.
                if (amount.getText().toString().equals("") || remarks.getText().toString().equals("") || spinner.getSelectedItem()==null){
                    Toast.makeText(IMPSActivity.this, "Please fill all the fields!", Toast.LENGTH_SHORT).show();
                }else {
                    startTransaction();

                }
            }
        });
    }


    /**
     * Without a connection no request is made, so the spinner stays empty and pressing proceed
     * only shows the fill-all-fields toast.
     */
    public void initRequest() {

        if (Util.isInternetAvaliable(getApplicationContext())) {

            progressDialog.show();


            // replay makes the stream connectable, so subscribing below does not start the
            // request; the call starts only at connect().
            ConnectableObservable<ActiveAccountsList> activeaccountslistConnectableObservable = getActiveAccounts(username)
                    .replay();

            disposable.add(activeaccountslistConnectableObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<ActiveAccountsList>() {

                        @Override
                        public void onNext(ActiveAccountsList activeAccountsList) {

                            // The shared static list is cleared and refilled from this response,
                            // so it mirrors the latest result.
                            DashboardBean.Activeaccountslist.clear();
                            DashboardBean.Activeaccountslist.addAll(activeAccountsList.getAccountList());

                            for (int i = 0; i < DashboardBean.Activeaccountslist.size(); i++) {

                                Log.i("acc", DashboardBean.Activeaccountslist.get(i).getAccountNumber());
                                spinnerAdapter.add(DashboardBean.Activeaccountslist.get(i).getAccountNumber());
                                // Each pass overwrites cust_id and acc. With accounts A then B,
                                // both fields hold B's values after the loop.
                                cust_id = DashboardBean.Activeaccountslist.get(i).getCustomerID();
                                acc = DashboardBean.Activeaccountslist.get(i).getAccountNumber();

                                spinnerAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            // The dialog must be dismissed here too, since onComplete does not run
                            // after an error.
                            progressDialog.dismiss();
                            Toast.makeText(IMPSActivity.this, "Error Has Been Occured", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onComplete() {

                            // The dialog stays up through onNext and closes only once the stream
                            // finishes.
                            progressDialog.dismiss();
                        }
                    }));
            activeaccountslistConnectableObservable.connect();

        } else {
            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the API result as an Observable that does its work on the IO scheduler and delivers
     * results on the main thread.
     */
    private Observable<ActiveAccountsList> getActiveAccounts(String username) {

        ActiveAccountsTasks tasks = new ActiveAccountsTasks(username, deviceToken);

        return apiService.getActiveAccounts(tasks)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public void startTransaction() {

        // The user name for the transfer is read under constant.userName, a different key from the
        // one used for username in onCreate.
        final String userName = Configration.getSharedPreference(getApplicationContext(), constant.userName);
        final String deviceId = Configration.getSharedPreference(this, constant.deviceToken);

        if (Util.isInternetAvaliable(getApplicationContext())) {

            progressDialog.show();

            // The request is built and enqueued from a background executor rather than the main
            // thread.
            AsyncTask.execute(new Runnable() {

                @Override
                public void run() {

                    // Arguments in order are sender, source account from the spinner, payee
                    // account, amount, IFSC, payee name, phone, remarks, the transfer type and the
                    // device id.
                    IMPSTask impsTask = new IMPSTask(userName,
                            spinner.getSelectedItem().toString(),
                            accountNo, amount.getText().toString(),
                            ifsc,
                            name,
                            phone,
                            remarks.getText().toString(),
                            "IMPS",
                            deviceId);

                    Call<IMPSResult> impsResultCall = apiService.createTransaction(impsTask);
                    impsResultCall.enqueue(new retrofit2.Callback<IMPSResult>() {
                        @Override
                        public void onResponse(Call<IMPSResult> call, final Response<IMPSResult> response) {
                            // A response with no body is sent to onFailure wrapped in an
                            // HttpException, so the user still sees a message and the dialog
                            // closes.
                            if (response.body() == null) { onFailure(call, new HttpException(response)); return; }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    progressDialog.dismiss();

                                    Log.i("IMPS response", response.raw().toString());

                                    // The status is compared as a string, so only "200" in any
                                    // letter case counts as success.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {

                               // Keeps only the digits of the result text; for example "Txn 4821
                               // created" becomes "4821", which is passed as "keyy".
                               String transactionId = response.body().getResult().replaceAll("[^0-9]", "");

                                        Intent intent = new Intent(IMPSActivity.this, OtpActivity.class);
                                        intent.putExtra("da", spinner.getSelectedItem().toString());
                                        intent.putExtra("amount", amount.getText().toString());
                                        intent.putExtra("ca", accountNo);
                                        intent.putExtra("name", name);
                                        intent.putExtra("phone", phone);
                                        intent.putExtra("remarks", remarks.getText().toString());
                                        intent.putExtra("hui", userName);
                                        intent.putExtra("cust_ids", cust_id);
                                        intent.putExtra("acc", acc);
                                        intent.putExtra("keyy",transactionId);
                                        // Tells OtpActivity that this OTP step belongs to a
                                        // transaction request.
                                        intent.putExtra(constant.requestType, constant.transactionRqst);
                                        startActivity(intent);
                                        // finish removes this screen, so going back from the OTP
                                        // screen does not return to the filled form.
                                        finish();

                                    } else {
                                        progressDialog.dismiss();
                                        // On a non-200 status, the server's result text is shown
                                        // to the user as the error.
                                        Toast.makeText(IMPSActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<IMPSResult> call, final Throwable t) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Prefixing an empty string means a null message is logged as
                                    // "null" instead of being passed to Log as null.
                                    Log.i("IMPS failure", ""+t.getMessage());
                                    Toast.makeText(IMPSActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();

                                }
                            });
                        }
                    });
                }
            });

        } else {

            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes the active-accounts subscription so its callbacks cannot update views of
        // a destroyed activity; the Retrofit transfer call is not tracked here.
        disposable.clear();
        super.onDestroy();
    }
}
