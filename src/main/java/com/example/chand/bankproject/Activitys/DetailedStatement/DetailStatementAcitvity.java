/*
 * Loads and shows an account's detailed statement for a date range. onCreate runs init, which
 * reads the login username and device token from shared preferences and the account and dates from
 * the launching Intent, then calls CallWebService. CallWebService reformats the dates and starts
 * the request built by getDetailedList. The response fills the shared DetailedStatListAdapter on
 * the main thread, and onDestroy disposes the request through the same CompositeDisposable.
 */
package com.example.chand.bankproject.Activitys.DetailedStatement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Dashboard.UserDashBoardActivity;
import com.example.chand.bankproject.Adapter.DetailedStatListAdapter;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.DetailedStatementTask;
import com.example.chand.bankproject.Network.Model.DetailedStatementList;
import com.example.chand.bankproject.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DetailStatementAcitvity extends AppCompatActivity {

    ConstraintLayout constraintLayout;

    String dirpath;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayout;
    private DetailedStatListAdapter detailedStatListAdapter;
    private CompositeDisposable disposable=new CompositeDisposable();

    private Intent intent;
    /**
     * Static, so these belong to the class rather than to one screen, and each onCreate overwrites
     * them from the new Intent.
     */
    private static String Accountno;
    private static String AccountType;
    private String fromdate;
    private String todate;
    private String username;
    private String deviceToken;

    private Button btnPdf;

    private TextView acc_type,acc_no,fromDate,toDate;

    private Toolbar toolbar;

    private ApiService apiService;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_statement_acitvity);
        init();
        CallWebService();

    }

    /**
     * Must run before CallWebService, which relies on progressDialog, apiService, fromdate,
     * todate, username and deviceToken being set here.
     */
    public void init()
    {
        constraintLayout=findViewById(R.id.layout);
        username= Configration.getSharedPreference(getApplicationContext(), constant.USERNAME);
        deviceToken=Configration.getSharedPreference(getApplicationContext(), constant.deviceToken);
        intent=getIntent();
        AccountType=intent.getStringExtra("accountType");
        Accountno=intent.getStringExtra("accountNo");
        fromdate=intent.getStringExtra("fromDate");
        todate=intent.getStringExtra("toDate");

        apiService= APICALL.getApiInstance(this);

        toolbar=findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        acc_type=findViewById(R.id.detail_account_typ);
        acc_no=findViewById(R.id.detail_acc_num);
        fromDate=findViewById(R.id.detail_from_text);
        toDate=findViewById(R.id.detail_to_text);

        recyclerView=findViewById(R.id.detail_statement_list);
        linearLayout=new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayout);
        // The list starts from a fresh DetailedStatementList's mini statement list, and
        // UpdateDataSet replaces it once a successful response arrives.
        detailedStatListAdapter=new DetailedStatListAdapter(getApplicationContext(),new DetailedStatementList().getMiniStat());
        recyclerView.setAdapter(detailedStatListAdapter);

        progressDialog=new ProgressDialog(this);


        // The account type is shown with a trailing " : " so it reads as a label in front of the
        // account number.
        acc_type.setText(AccountType+" : ");
        acc_no.setText(Accountno);
        fromDate.setText(fromdate);
        toDate.setText(todate);






    }


    /**
     * Shows a non-cancelable wait dialog, and only onNext or onError closes it, so the request
     * must reach one of them or the screen stays blocked.
     */
    public void CallWebService()
    {
        progressDialog.setMessage(getResources().getString(R.string.pleasewait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Both dates must have at least three '/'-separated parts in day, month, year order,
        // because indexes 0 to 2 are read below.
        String[] flist=fromdate.split("/");
        String[] tlist=todate.split("/");

        // Convert d/m/yyyy into yyyymmdd for the request
        if (flist[1].length()==1)
        {
            flist[1]="0"+flist[1];
        }
        if (flist[0].length()==1)
        {
            flist[0]="0"+flist[0];
        }

        // For example "5/3/YYYY" splits into 5, 3 and YYYY, the day and month are padded to 05 and
        // 03, and the result is YYYY0305; parts that already have two digits are left as they are.
        String fromDate1=flist[2]+flist[1]+flist[0];

        if (tlist[1].length()==1)
        {
            tlist[1]="0"+tlist[1];
        }
        if (tlist[0].length()==1)
        {
            tlist[0]="0"+tlist[0];
        }

        String toDate1=tlist[2]+tlist[1]+tlist[0];
        Log.i("fromDate",fromDate1);
        Log.i("toDate",toDate1);

        // replay() turns the request into a ConnectableObservable, so the network call starts only
        // when connect() is called below.
        ConnectableObservable<DetailedStatementList> detailedStatementListConnectableObservable=getDetailedList(Accountno,fromDate1,toDate1).replay();

       // Adding the observer to disposable lets onDestroy cancel delivery to this Activity's
       // views.
       this.disposable.add(
               detailedStatementListConnectableObservable.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribeWith(
                               new DisposableObserver<DetailedStatementList>() {
                                   @Override
                                   public void onNext(DetailedStatementList detailedStatementList) {



                                       // Logs each entry's balance before the result code is
                                       // checked.
                                       for (int n=0;n<detailedStatementList.getMiniStat().size();n++)
                                       {
                                           System.out.println("MiniStatemnt : "+detailedStatementList.getMiniStat().get(n).getBalance());
                                       }
                                      // Only a result of "200", compared ignoring case, counts as
                                      // success; any other code shows the server's message and
                                      // leaves the list unchanged.
                                      if (detailedStatementList.getResult().equalsIgnoreCase("200"))
                                      {
                                          detailedStatListAdapter.UpdateDataSet(detailedStatementList.getMiniStat());
                                          detailedStatListAdapter.notifyDataSetChanged();
                                      }
                                      else
                                      {
                                          Toast.makeText(getApplicationContext() ,detailedStatementList.getMessage(),Toast.LENGTH_SHORT).show();
                                      }
                                       // Runs on both branches, so the dialog closes whether or
                                       // not the server accepted the request.
                                       progressDialog.cancel();
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       // Any error from the request or the stream ends up here and
                                       // shows a generic message; onComplete does nothing because
                                       // onNext already handles the single response.
                                       progressDialog.cancel();
                                       Toast.makeText(getApplicationContext(), "Connection Failure", Toast.LENGTH_SHORT).show();

                                   }

                                   @Override
                                   public void onComplete() {

                                   }
                               }
                       )
       );
       // Comes after subscribeWith so the observer is already attached when the request fires.
       detailedStatementListConnectableObservable.connect();
    }

    /**
     * Builds the request body from the stored username and deviceToken plus the reformatted dates.
     * The call runs on the io scheduler and results come back on the main thread.
     */
    private Observable<DetailedStatementList> getDetailedList(String accountno, String fromdate, String todate)
    {

        DetailedStatementTask detailedStatementTask=new DetailedStatementTask(username,accountno,fromdate,todate,deviceToken);
        return  apiService.getDetailedStatement(detailedStatementTask)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes this screen. toolbar_home opens the dashboard on top and leaves this
        // screen in the back stack. Both cases then fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish(); // close this activity and return to the previous one
                break;
            case R.id.toolbar_home:
                startActivity(new Intent(this,UserDashBoardActivity.class));
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending statement request so its callbacks cannot touch the dialog or
        // adapter after the Activity is gone.
        disposable.clear();
        super.onDestroy();
    }
}
