/*
 * Shows the signed-in user's dashboard. onCreate reads the stored user name, device token and
 * account number, sets up the toolbar, navigation drawer and account list, and then fetches the
 * active accounts through an RxJava stream. Each emitted result refills the shared
 * DashboardBean.Activeaccountslist, which feeds the list adapter and gives the first account's
 * balance, branch and customer ID to the header views. The drawer and toolbar menu start other
 * banking screens or log out, and the password item sends a Retrofit request whose success opens
 * OtpActivity. The accounts subscription is held in a CompositeDisposable that onDestroy clears.
 */
package com.example.chand.bankproject.Activitys.Dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.BeneficiaryListActivity;
import com.example.chand.bankproject.Activitys.CheqBookRequestActivity;
import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Activitys.NewPostivePayRequestActivity;
import com.example.chand.bankproject.Activitys.OtpActivity;
import com.example.chand.bankproject.Activitys.PinChangeActivity;
import com.example.chand.bankproject.Activitys.PostitivePayStatusActivity;
import com.example.chand.bankproject.Activitys.StopChequeActivity;
import com.example.chand.bankproject.Adapter.AccountsListAdapter;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.ActiveAccountsTasks;
import com.example.chand.bankproject.Network.JsonRequest.ForgotPasswordTask;
import com.example.chand.bankproject.Network.Model.ActiveAccountsList;
import com.example.chand.bankproject.Network.Model.ForgotPasswordResult;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UserDashBoardActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener{

    private CircleImageView UserImage;
    private TextView  total_amt,ac_branch_name;
    private ImageView details_btn;
    private DrawerLayout drawerLayout;
    private ApiService apiService;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    private ProgressDialog progressDialog;
    private LinearLayoutManager linearLayoutManager;
    private AccountsListAdapter accountsListAdapter;
    private NavigationView navigationView;
    private TextView header_ac_hold_nam,header_ac_hold_addr;
    private TextView ac_num,account_type;
    /**
     * Holds the accounts subscription so that onDestroy can dispose it and stop later emissions
     * from reaching views that are gone.
     */
    private CompositeDisposable disposable=new CompositeDisposable();
    /**
     * These start as empty strings and init overwrites them with stored values. The accounts
     * request and the password request both send username and deviceToken.
     */
    private String username="",deviceToken="",ac_no="";
    private String date="";
    private Calendar dateCal;
    private int cal_dat,cal_month,cal_year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. init assigns recyclerView, the layout manager and the adapter, and
        // initRecyclerView needs all three. apiService must be set before initRequest, because
        // getActiveAccounts calls it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dash_board);
        init();
        initRecyclerView();
        apiService = APICALL.getApiInstance(this);
        initRequest();
    }

    public void init(){
        // Values saved in shared preferences elsewhere are read back here. The user name is used
        // as the toolbar title, the drawer header name and the key for both requests.
        username= Configration.getSharedPreference(getApplicationContext(),constant.USERNAME);
        deviceToken=Configration.getSharedPreference(getApplicationContext(),constant.deviceToken);
        ac_no=Configration.getSharedPreference(getApplicationContext(),constant.AcccountNo);

        dateCal= Calendar.getInstance();
        cal_dat=dateCal.get(Calendar.DAY_OF_WEEK);
        cal_month=dateCal.get(Calendar.MONTH);
        cal_year=dateCal.get(Calendar.YEAR);
        date=cal_dat+"/"+cal_month+"/"+cal_year;

        UserImage = findViewById(R.id.circleImageView);
        total_amt=findViewById(R.id.dash_board_total_amt);
        ac_branch_name=findViewById(R.id.dash_branch_name_text);
        navigationView=findViewById(R.id.dash_nav);
        recyclerView=findViewById(R.id.accounts_list);
        toolbar=findViewById(R.id.dashboard_toolbar);
        coordinatorLayout=findViewById(R.id.dashboard_coordinate);
        linearLayoutManager=new LinearLayoutManager(this);

        // The adapter gets the static shared list, and onNext later refills that same list in
        // place rather than replacing it, then notifies the adapter.
        accountsListAdapter=new AccountsListAdapter(this, DashboardBean.Activeaccountslist);
        swipeRefreshLayout=findViewById(R.id.dash_swipe_lay);
        // Pull-to-refresh is switched off, so the account list loads only once, from onCreate.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);

        drawerLayout=findViewById(R.id.drawerLayout);
        collapsingToolbarLayout=findViewById(R.id.collapp);
        progressDialog=new ProgressDialog(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toggle links the drawer to the toolbar's navigation icon, and syncState below draws
        // the icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));

        // A tap on the navigation icon closes the drawer if any part of it is showing and opens it
        // otherwise.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(drawerLayout.isDrawerVisible(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                else
                    drawerLayout.openDrawer(Gravity.START);
            }
        });
        toggle.syncState();

        collapsingToolbarLayout.setTitle(username);
        // The drawer's first header view holds the account-holder name and address fields. The
        // name is set now, and the address line is filled with the customer ID once accounts
        // arrive.
        View headerView=navigationView.getHeaderView(0);
        header_ac_hold_nam=headerView.findViewById(R.id.header_acocunt_holder_name);
        header_ac_hold_addr=headerView.findViewById(R.id.header_account_holder_addr);
        navigationView.setNavigationItemSelectedListener(this);
        header_ac_hold_nam.setText(username);

    }
    public void initRecyclerView() {
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(accountsListAdapter);
    }
    /**
     * Without a network connection it shows a toast and loads nothing. Otherwise it builds a
     * replaying ConnectableObservable, subscribes the observer and only then calls connect, which
     * starts the request.
     */
    public void initRequest(){
        if(Util.isInternetAvaliable(getApplicationContext())) {
            ConnectableObservable<ActiveAccountsList> activeaccountslistConnectableObservable = getActiveAccounts(username)
                    .replay();
            disposable.add(activeaccountslistConnectableObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<ActiveAccountsList>() {
                        @Override
                        public void onNext(ActiveAccountsList activeAccountsList) {
                            try{
                                DashboardBean.Activeaccountslist.clear();
                                DashboardBean.Activeaccountslist.addAll(activeAccountsList.getAccountList());
                                for (int i=0;i<DashboardBean.Activeaccountslist.size();i++){
                                    Log.e("Accounts",""+DashboardBean.Activeaccountslist.get(i).getAmount());
                                    Log.i("id",DashboardBean.Activeaccountslist.get(i).getCustomerID());

                                }
                                // The summary fields and the saved customer ID all come from the
                                // first account. With an empty list, get(0) throws and the catch
                                // skips the rest of this block, so the catch notifies the adapter.
                                total_amt.setText("Rs. "+DashboardBean.Activeaccountslist.get(0).getAmount());
                                ac_branch_name.setText(DashboardBean.Activeaccountslist.get(0).getBranch());
                                header_ac_hold_addr.setText("Customer ID : "+DashboardBean.Activeaccountslist.get(0).getCustomerID());

                                // The first account's customer ID is also stored under "idd" in
                                // the private "myui" preferences file, where other screens can
                                // read it.
                                SharedPreferences.Editor editor=getSharedPreferences("myui",MODE_PRIVATE).edit();
                                editor.putString("idd",DashboardBean.Activeaccountslist.get(0).getCustomerID());
                                editor.apply();

                                accountsListAdapter.notifyDataSetChanged();
                            }catch (Exception e){
                                e.printStackTrace();
                                accountsListAdapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(UserDashBoardActivity.this,"Error Has Been Occured", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onComplete() {
                            // This runs after the single result has been delivered.
                            progressDialog.dismiss();
                        }
                    }));
            activeaccountslistConnectableObservable.connect();
        }else {
            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Wraps the user name and device token in an ActiveAccountsTasks body and turns the API call
     * into an Observable that runs on the io scheduler and delivers on the main thread.
     */
    private Observable<ActiveAccountsList> getActiveAccounts(String username) {
        ActiveAccountsTasks tasks = new ActiveAccountsTasks(username,deviceToken);
        return apiService.getActiveAccounts(tasks).toObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Set by the first back press and cleared 2000 ms later, so a second press exits only while it
     * is still true.
     */
    boolean doublebackexit=false;
    @Override
    public void onBackPressed() {
        // For example, a press at 0 s sets the flag and shows the toast, and a second press at 1.5
        // s opens the home screen and finishes this activity. A second press at 2.5 s instead
        // finds the flag cleared and shows the toast again.
        if (doublebackexit){
            // Sends the user to the launcher's home screen instead of back to the login screen
            // that may lie beneath this one in the task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            UserDashBoardActivity.this.finish();
            return;
        }
        this.doublebackexit=true;
        Toast.makeText(UserDashBoardActivity.this, "Please Press Back Again To Exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               doublebackexit=false;
            }
        },2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dash_toolbar_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here. Every other id falls through to the superclass
        // result.
        switch (item.getItemId()) {
            case R.id.dash_tool_logout:
                // On logout the current user name is copied to tempUserName before USERNAME is set
                // to null, and then the login screen opens in place of this one.
                Configration.setSharedPreference(getApplicationContext(),constant.PrefsName,constant.tempUserName,username);
                Configration.setSharedPreference(getApplicationContext(),constant.PrefsName,constant.USERNAME,null);

                Toast.makeText(this, "Logout", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(UserDashBoardActivity.this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // The two positive-pay items close the drawer and return at once, so they never reach the
        // second switch.
        switch (item.getItemId()) {
            case R.id.positive_pay:
                startActivity(new Intent(UserDashBoardActivity.this, NewPostivePayRequestActivity.class));
                drawerLayout.closeDrawer(Gravity.START);
                return true;
            case R.id.positive_pay_status:
                startActivity(new Intent(UserDashBoardActivity.this, PostitivePayStatusActivity.class));
                drawerLayout.closeDrawer(Gravity.START);
                return true;

        }

        // The remaining drawer items start their screens here. Any id not listed falls past both
        // switches, closes the drawer and is still reported as handled.
        switch (item.getItemId()){
            case R.id.nav_beneficiary:
                startActivity(new Intent(UserDashBoardActivity.this, BeneficiaryListActivity.class));
                break;
            case R.id.nav_stop_pay:
                startActivity(new Intent(UserDashBoardActivity.this, StopChequeActivity.class));
                break;
            case R.id.nav_chq_book:
                startActivity(new Intent(UserDashBoardActivity.this, CheqBookRequestActivity.class));
                break;
            case R.id.nav_chng_pass:
              // The change-password item runs the reset request rather than opening a screen
              // directly. OtpActivity opens only if the server answers with status 200.
              ForgotPassword();
                break;
            case R.id.nav_chng_pin:
                startActivity(new Intent(UserDashBoardActivity.this, PinChangeActivity.class));
                break;
            case R.id.nav_logout:
                // These are the same logout steps as the toolbar's logout item: the name is kept
                // as tempUserName, USERNAME is cleared and the login screen replaces this one.
                Configration.setSharedPreference(getApplicationContext(),constant.PrefsName,constant.tempUserName,username);
                Configration.setSharedPreference(getApplicationContext(),constant.PrefsName,constant.USERNAME,null);

                Toast.makeText(this, "Logout", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(UserDashBoardActivity.this, LoginActivity.class));
                finish();
                break;
        }
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }
    public void ForgotPassword(){
        // The request needs the first account's customer ID, so it waits for the accounts.
        if (DashboardBean.Activeaccountslist.isEmpty()) {
            Toast.makeText(this, "No account loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog cannot be cancelled by the user, so it stays up until onResponse dismisses it
        // or onFailure cancels it.
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The request carries the user name, the first account's customer ID and the device token.
        ForgotPasswordTask task=new ForgotPasswordTask(username,
                DashboardBean.Activeaccountslist.get(0).getCustomerID(),deviceToken);
        Call<ForgotPasswordResult> forgotResult=apiService.forgotPasswordResult(task);
        forgotResult.enqueue(new Callback<ForgotPasswordResult>() {
            @Override
            public void onResponse(Call<ForgotPasswordResult> call, Response<ForgotPasswordResult> response) {
                // A response with no body, such as an HTTP error, is sent to onFailure so that the
                // dialog is closed and a connection-failure toast appears.
                if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                if (DashboardBean.logStatus){
                    Log.e("Reset Response",response.body().getStatus());
                }

                progressDialog.dismiss();
                // The status is compared as the text "200", ignoring case. Any other status shows
                // the server's result text as a toast.
                if (response.body().getStatus().equalsIgnoreCase("200")){
                    Intent i = new Intent(UserDashBoardActivity.this, OtpActivity.class);
                    i.putExtra("top", "Change Password");
                    i.putExtra("username", username);
                    // The server's result text goes to OtpActivity as "message", and the request
                    // type marks this as a forgot-password flow.
                    i.putExtra("message", response.body().getResult());
                    i.putExtra(constant.requestType, constant.forgotRqst);
                    startActivity(i);
                    // After a successful request the dashboard finishes, so going back from the
                    // OTP screen does not return here.
                    finish();
                }else {
                    Toast.makeText(UserDashBoardActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ForgotPasswordResult> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(UserDashBoardActivity.this,"Connection Failure",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * This sends the same request as ForgotPassword with the same OTP extras. The only difference
     * is that the dashboard stays open after OtpActivity starts, so back returns here.
     */
    public void changePassword(){
        // The request needs the first account's customer ID, so it waits for the accounts.
        if (DashboardBean.Activeaccountslist.isEmpty()) {
            Toast.makeText(this, "No account loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ForgotPasswordTask task=new ForgotPasswordTask(username,
                DashboardBean.Activeaccountslist.get(0).getCustomerID(),deviceToken);
        Call<ForgotPasswordResult> forgotResult=apiService.forgotPasswordResult(task);
        forgotResult.enqueue(new Callback<ForgotPasswordResult>() {
            @Override
            public void onResponse(Call<ForgotPasswordResult> call, Response<ForgotPasswordResult> response) {
                if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                if (DashboardBean.logStatus){
                    Log.e("Reset Response",response.body().getStatus());
                }

                progressDialog.dismiss();
                if (response.body().getStatus().equalsIgnoreCase("200")){
                    Intent i = new Intent(UserDashBoardActivity.this, OtpActivity.class);
                    i.putExtra("top", "Change Password");
                    i.putExtra("username", username);
                    i.putExtra("message", response.body().getResult());
                    i.putExtra(constant.requestType, constant.forgotRqst);
                    startActivity(i);
                }else {
                    Toast.makeText(UserDashBoardActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ForgotPasswordResult> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(UserDashBoardActivity.this,"Connection Failure",Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // clear disposes the accounts subscription while leaving the container usable. The
        // Retrofit password callbacks are not part of it.
        disposable.clear();
        super.onDestroy();
    }

}
