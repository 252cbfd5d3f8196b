/*
 * Shows the customer's saved beneficiaries. onCreate wires the back, home and add buttons, then
 * calls Webservice once. Webservice posts an AllBeneficiaryTask built from the stored user name,
 * customer id and device token. On a "200" result the returned list goes into an
 * AllBeneficiaryAdapter on a vertical RecyclerView; otherwise the server message is toasted. The
 * add button opens AddBeneficiaryActivity and finishes this screen, and that screen opens a fresh
 * list on success, so the list is fetched again after a change.
 */
package com.example.chand.bankproject.Activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Adapter.AllBeneficiaryAdapter;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.AllBeneficiaryTask;
import com.example.chand.bankproject.Network.Model.AllBeneficiaryResult;
import com.example.chand.bankproject.Network.Model.BeneficiaryDetails;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BeneficiaryListActivity extends AppCompatActivity {
    private ImageView imageView,homeIcon;
    private Button add;
    private RecyclerView recyclerView;
    private List<BeneficiaryDetails> list;
    private AllBeneficiaryAdapter adapter;
    private ApiService apiService;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_list);
        Configration.getSharedPreference(this, constant.customerID);
        recyclerView=findViewById(R.id.recyclerview);
        add=findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen finishes here, so a successful add or removal opens a new list
                // instead of returning to a stale one.
                Intent intent=new Intent(BeneficiaryListActivity.this,
                        AddBeneficiaryActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Created here but attached to the RecyclerView only when data arrives in onResponse.
        linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        imageView=findViewById(R.id.backArrow);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        homeIcon=findViewById(R.id.homeicon);
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(BeneficiaryListActivity.this, UserDashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        });
        apiService = APICALL.getApiInstance(this);

        // The list is fetched once per creation; nothing here fetches it again while the screen
        // stays open.
        Webservice();
    }
    public void Webservice(){
        if (Util.isInternetAvaliable(getApplicationContext())) {
            String userName = Configration.getSharedPreference(getApplicationContext(), constant.userName);
            SharedPreferences prefs = this.getSharedPreferences("myui", MODE_PRIVATE);
            // Same "myui" preference and "55" fallback as the add screen, so both screens send the
            // same customer id.
            String custid = prefs.getString("idd", "55");
            String deviceId = Configration.getSharedPreference(this, constant.deviceToken);

            AllBeneficiaryTask task = new AllBeneficiaryTask(userName, custid, "RETAIL",deviceId);
            Call<AllBeneficiaryResult> beneficiaryResultCall = apiService.getBeneStatus(task);
            beneficiaryResultCall.enqueue(new Callback<AllBeneficiaryResult>() {
                @Override
                public void onResponse(Call<AllBeneficiaryResult> call, final Response<AllBeneficiaryResult> response) {
                    // A missing body goes to onFailure, so an HTTP error shows the same
                    // "Connection Failure" toast.
                    if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                    Log.i("Beneficiaries",response.raw().toString());
                    // Success is read from getResult() equal to "200", ignoring case; the error
                    // text comes from getMessage().
                    if (response.body().getResult().equalsIgnoreCase("200")){
                       list= response.body().getList();
                        // Each successful response builds a new adapter and replaces any earlier
                        // one, and the layout manager is set just before it.
                        adapter=new AllBeneficiaryAdapter(getApplicationContext(),list);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);

                    }else
                        Toast.makeText(BeneficiaryListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<AllBeneficiaryResult> call, Throwable t) {
                    // No progress dialog is used on this screen, so a failure only shows a toast
                    // and the list stays empty.
                    Toast.makeText(BeneficiaryListActivity.this, "Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(this, R.string.please_check_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
