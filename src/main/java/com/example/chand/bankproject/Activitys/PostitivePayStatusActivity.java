/*
 * Lists the user's positive pay instruments and lets the user cancel one. onCreate attaches an
 * empty list to the RecyclerView adapter. getPositiveStatusList then fetches the list with the
 * stored username and device token, and on a "200" status it replaces the adapter's data. Tapping
 * a row opens showCancelAlert, which shows the instrument with its status code turned into a label
 * by checkstatus. The dialog offers a cancel button unless the status is "C". A successful
 * cancelPositivePay reloads the list with isloader set, so the reload shows no second progress
 * dialog.
 */
package com.example.chand.bankproject.Activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Adapter.PositivePayStatusAdapter;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.ActiveAccountsTasks;
import com.example.chand.bankproject.Network.JsonRequest.CancelPayRequest;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;
import com.example.chand.bankproject.databinding.ActivityPostitivePayStatusBinding;
import com.example.chand.bankproject.model.PositivePayStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PostitivePayStatusActivity extends AppCompatActivity {
    private static final String TAG = "PostitivePayStatusActivity";
    private ActivityPostitivePayStatusBinding binding;
    private Gson gson;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Must stay the same list object the adapter holds, because item clicks index into this field.
     */
    private ArrayList<PositivePayStatus> positivePayStatusList;
    private PositivePayStatusAdapter adapter;
    private String username, deviceToken;
    private ApiService apiService;
    /**
     * When true, the next list load skips the progress dialog; getPositiveStatusList sets it back
     * to false on every call.
     */
    boolean isloader = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_postitive_pay_status);
        mContext = this;
        positivePayStatusList = new ArrayList<>();
        // The adapter starts with an empty list until getPositiveStatusList replaces it with
        // server data.
        adapter = new PositivePayStatusAdapter(mContext, positivePayStatusList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        binding.backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.homeicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PostitivePayStatusActivity.this, UserDashBoardActivity.class);
                startActivity(intent);
                finish();

            } //homeicon
        });

        adapter.setOnItemClickListener(new PositivePayStatusAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index into positivePayStatusList, the list the adapter displays.
                PositivePayStatus positivePayStatus = positivePayStatusList.get(position);

                showCancelAlert(positivePayStatus);

            }
        });
        // These must be set before the load below, which uses the dialog, the service and both
        // stored values.
        gson = new Gson();
        progressDialog = new ProgressDialog(mContext);
        deviceToken = Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
        username = Configration.getSharedPreference(getApplicationContext(), constant.USERNAME);
        apiService = APICALL.getApiInstance(mContext);


        getPositiveStatusList(username, deviceToken, isloader);
    }

    /**
     * Fetches the status list. isload true means a silent reload, used after a cancel. The dialog
     * is shown only when isload is false, but it is cancelled on every outcome.
     */
    public void getPositiveStatusList(String username, String deviceToken, boolean isload) {
        DashboardBean.hideKeyboard(this);
        if (!isload) {
            progressDialog.setMessage(getResources().getString(R.string.pleasewait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // Reset so the field defaults to a visible dialog for the next load started from it.
        isloader=false;
        if (Util.isInternetAvaliable(mContext)) {
            ActiveAccountsTasks task = new ActiveAccountsTasks(username, deviceToken);
            Call<ResponseBody> call = apiService.getPositivePayStatusList(task);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                @SuppressLint("LongLogTag")
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A null body, as for a non-2xx response, goes through onFailure so the dialog
                    // is cancelled and the HTTP error is toasted.
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    try {
                        Log.e(TAG, "onResponse() called with: call$$$$$$$$$$ = [" + call.request().url() + "], response = [" + response + "]");

                        if (response != null) {
                            progressDialog.cancel();
                            // string() consumes the body, so the text is kept in respo and reused
                            // for both logging and parsing.
                            String respo = response.body().string();
                            Log.e(TAG, "onResponse() called with: call$$$$$$$$$$ = [" + call.request().url() + "], response = [" + respo + "]");
                            JSONObject jsonObject = new JSONObject(respo);
                            Log.e(TAG, "addAccount: " + jsonObject);

                            // optString returns an empty string when "status" is missing, so such
                            // a reply falls through to the message toast.
                            if (jsonObject.optString("status").equalsIgnoreCase("200")) {
                                // Replaces the field with a new list and hands that same list to
                                // the adapter. The item click reads
                                // positivePayStatusList.get(position), so the field and the
                                // adapter's list must stay the same object.
                                // If "ppsInstrumentDetail" is absent, optJSONArray returns null,
                                // toString throws, and the catch below only cancels the dialog.
                                positivePayStatusList = gson.fromJson(jsonObject.optJSONArray("ppsInstrumentDetail").toString(),new TypeToken<ArrayList<PositivePayStatus>>() {
                                }.getType());

                                adapter.setPositivePayStatusList(positivePayStatusList);
                                adapter.notifyDataSetChanged();
                            }else {
                                Toast.makeText(PostitivePayStatusActivity.this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        progressDialog.cancel();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.cancel();
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });

        } else {

            progressDialog.cancel();
            Toast.makeText(mContext, getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Builds the dialog for one instrument. Each value is prefixed with "" to turn it into text,
     * so a null value shows as "null".
     */
    public void showCancelAlert(final PositivePayStatus positivePayStatus) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_for_up_down, null);
        builder.setView(view);

        final TextView account_no = view.findViewById(R.id.account_no);
         ImageView cacel = view.findViewById(R.id.cacel);

        final TextView amount = view.findViewById(R.id.amount);
        final TextView cheque = view.findViewById(R.id.cheque);
        final TextView status = view.findViewById(R.id.status);

        account_no.setText(""+positivePayStatus.getAccountNo());
        amount.setText(""+positivePayStatus.getAmount());
        cheque.setText(""+positivePayStatus.getChequeNo());
        // Example: status "v" shows "Verified", and an unrecognised code shows "Invalid".
        status.setText(checkstatus(""+positivePayStatus.getStatus()));
        // "C" is the code checkstatus labels "Cancel", so the cancel button is hidden for an
        // instrument already cancelled.
        if(positivePayStatus.getStatus().equalsIgnoreCase("C")){
            view.findViewById(R.id.btn_cacel).setVisibility(View.GONE);

        }else {
            view.findViewById(R.id.btn_cacel).setVisibility(View.VISIBLE);
        }
        final AlertDialog alertDialog = builder.create();
        // The close icon only dismisses the dialog, while the cancel button below sends the
        // request first and then dismisses.
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cacel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instrument's id is sent to the server as the request number.
                cancelPositivePay(username, deviceToken,positivePayStatus.getId());
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Maps a one-character status code to a label, ignoring case. Unknown codes, including the
     * empty string, give "Invalid", the same label as "X". Example: "g" returns "File Generated"
     * and "7" returns "Invalid".
     */
    public String checkstatus(String val){
        String s="Invalid";
        if(val.equalsIgnoreCase("X")){
            s="Invalid";
        }else if(val.equalsIgnoreCase("E")){
            s="Entered";
        }else if(val.equalsIgnoreCase("V")){
            s="Verified";
        }else if(val.equalsIgnoreCase("R")){
            s="Rejected";
        }else if(val.equalsIgnoreCase("U")){
            s="Updated";
        }else if(val.equalsIgnoreCase("C")){
            s="Cancel";
        }else if(val.equalsIgnoreCase("G")){
            s="File Generated";
        }else if(val.equalsIgnoreCase("A")){
            s="Accepeted";
        }else if(val.equalsIgnoreCase("B")){
            s="File Not Accepeted";
        }else if(val.equalsIgnoreCase("1")){
            s="Duplicate Instrument";
        }else if(val.equalsIgnoreCase("2")){
            s="Incorrect Drawee Branch code";
        }else if(val.equalsIgnoreCase("3")){
            s="Already Paid Instrument";
        }else if(val.equalsIgnoreCase("4")){
            s="Stale Cheque";
        }else if(val.equalsIgnoreCase("5")){
            s="Wrongly Presented Item";
        }else if(val.equalsIgnoreCase("6")){
            s="Item Deleted By Bank Branch";
        }

        return s;


    }

    /**
     * Sends a cancel action for one instrument and, on "200", reloads the list silently. The
     * progress dialog is shown before the connectivity check, so the no-internet branch has to
     * cancel it.
     */
    public void cancelPositivePay(final String username, final String deviceToken,int request_no) {
        DashboardBean.hideKeyboard(this);

        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        if (Util.isInternetAvaliable(mContext)) {
            Log.e("userName", "userName: " + username+" requestNo "+ request_no);

            // request_no is turned into text and sent with the action "cancel".
            CancelPayRequest task = new CancelPayRequest(username, deviceToken,"cancel",""+request_no);
            Call<ResponseBody> call = apiService.cancelPositivePay(task);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                @SuppressLint("LongLogTag")
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    try {
                        Log.e(TAG, "onResponse() called with: call$$$$$$$$$$ = [" + call.request().url() + "], response = [" + response + "]");

                        if (response != null) {
                            // Cancelled before any reload, which passes isloader true, so no
                            // dialog is shown while the list refreshes.
                            progressDialog.cancel();
                            String respo = response.body().string();
                            Log.e(TAG, "onResponse() called with: call$$$$$$$$$$ = [" + call.request().url() + "], response = [" + respo + "]");
                            JSONObject jsonObject = new JSONObject(respo);
                            Log.e(TAG, "addAccount: " + jsonObject);

                            if (jsonObject.optString("status").equalsIgnoreCase("200")) {
                                Toast.makeText(PostitivePayStatusActivity.this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                                // The reload uses the username and token passed to this method;
                                // when called from the dialog, these are the activity's stored
                                // values.
                                isloader=true;
                                getPositiveStatusList(username,deviceToken,isloader);

                            } else {
                                Toast.makeText(PostitivePayStatusActivity.this, ""+jsonObject.optString("message"), Toast.LENGTH_SHORT).show();

                            }
                        }
                    } catch (Exception e) {
                        // A parse error here skips the reload, so the list keeps showing the
                        // instrument's old status.
                        progressDialog.cancel();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Also reached for a null body above, in which case the toast shows the HTTP
                    // error message.
                    progressDialog.cancel();
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });

        } else {

            progressDialog.cancel();
            Toast.makeText(mContext, getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();

        }
    }

}
