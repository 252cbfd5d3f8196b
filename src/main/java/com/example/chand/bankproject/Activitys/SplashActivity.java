/*
 * Shows the bank's logo and name at launch, then moves on to the login screen. init reads the
 * BankLogo shared preference to pick one of two paths. If a logo is cached, init decodes the
 * stored Base64 text into a bitmap, shows it with the cached name and opens login after 1000 ms.
 * If nothing is cached and the device is online, ApiCall fetches the logo and name, stores both in
 * preferences, shows them and opens login after 500 ms. If nothing is cached and there is no
 * connection, init only shows a toast.
 */
package com.example.chand.bankproject.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chand.bankproject.Activitys.Login.LoginActivity;
import com.example.chand.bankproject.Bean.DashboardBean;
import com.example.chand.bankproject.Config.Configration;
import com.example.chand.bankproject.Constant.constant;
import com.example.chand.bankproject.CustomTextView.SetTypeFaceClass;
import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.ApiService;
import com.example.chand.bankproject.Network.JsonRequest.BankLogoTasks;
import com.example.chand.bankproject.Network.Model.BankLogoList;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.Util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    private ImageView BankLogo;
    private TextView BankName;
    /**
     * Set at the start of init; ApiCall reads it, so ApiCall must not run before init.
     */
    private ApiService apiService;
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
    }

    /**
     * Looks up the views first, because both branches below write to them. A null preference means
     * no earlier ApiCall has stored a logo, and that choice decides whether the network is used at
     * all.
     */
    public void init() {
        apiService = APICALL.getApiInstance(getApplicationContext());
        BankLogo = findViewById(R.id.bank_logo_img);
        BankName = findViewById(R.id.bank_name_txt);
        coordinatorLayout = findViewById(R.id.splash_coordinate);
        /*This is to check whether the image is cached or not*/
        if (Configration.getSharedPreference(getApplicationContext(), constant.BankLogo) == null) {
            // Both views stay hidden until onResponse fills them. If there is no network, they
            // stay hidden.
            BankLogo.setVisibility(View.GONE);
            BankName.setVisibility(View.GONE);
            /**To GetBankLogo
             * */
            if (Util.isInternetAvaliable(getApplicationContext())) {
                ApiCall();
            } else {
                /**No Internet*/
                Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

            }
        }

        else {
            BankLogo.setVisibility(View.VISIBLE);
            BankName.setVisibility(View.VISIBLE);
            // The preference holds the logo as Base64 text, written by onResponse. Decoding it
            // with DEFAULT flags gives the raw image bytes that BitmapFactory reads.
            byte[] imageAsByte = Base64.decode(Configration.getSharedPreference(getApplicationContext(), constant.BankLogo).getBytes(), Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false; // Disable Dithering mode
            options.inPurgeable = true; // Tell to gc that whether it needs free memory, the Bitmap can be cleared
            options.inInputShareable = true; // Which kind of reference will be used to recover the Bitmap data after being cleared
            // A scratch buffer for the decoder of 32 * 1024 = 32768 bytes.
            options.inTempStorage = new byte[32 * 1024];
            Bitmap bm = BitmapFactory.decodeByteArray(imageAsByte, 0, imageAsByte.length, options);
            BankLogo.setImageBitmap(bm);
            // The name is stored next to the logo in onResponse, so on this path the two come from
            // the same earlier fetch.
            BankName.setText(Configration.getSharedPreference(getApplicationContext(), constant.BankName));
            // The Handler is created on the main thread, so the runnable runs there after 1000 ms.
            // finish() removes the splash, so Back from login does not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();

                }
            }, 1000);
        }


    }

    /**
     * Retrofit's enqueue runs the request off the main thread. On Android it delivers onResponse
     * and onFailure on the main thread, which is why the callbacks can touch views directly.
     */
    public void ApiCall() {
        BankLogoTasks bankLogo = new BankLogoTasks("dummy", "dummy");
        Call<BankLogoList> bankLogoResult = apiService.getBankLogo(bankLogo);
        bankLogoResult.enqueue(new Callback<BankLogoList>() {
            @Override
            public void onResponse(Call<BankLogoList> call, Response<BankLogoList> response) {
                Log.e("onResponse", "onResponse: " + response.body());
                // Retrofit leaves body() null for non-2xx responses, so error statuses as well as
                // empty bodies take the default-logo branch.
                if (response.body() != null) {

                    /*Caches the Bank Logo To SharedPreference*/
                    Configration.setSharedPreference(getApplicationContext(), constant.PrefsName, constant.BankLogo, response.body().getBankLogoResult().getLogo());
                    Configration.setSharedPreference(getApplicationContext(), constant.PrefsName, constant.BankName, response.body().getBankLogoResult().getName());

                    // Decoded like the cached path, except that the logo string first passes
                    // through DashboardBean.validateJSON.
                    byte[] imageAsByte = Base64.decode(DashboardBean.validateJSON(response.body().getBankLogoResult().getLogo()).getBytes(), Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    options.inDither = false; // Disable Dithering mode
                    options.inPurgeable = true; // Tell to gc that whether it needs free memory, the Bitmap can be cleared
                    options.inInputShareable = true; // Which kind of reference will be used to recover the Bitmap data after being cleared
                    options.inTempStorage = new byte[32 * 1024];

                    Bitmap bm = BitmapFactory.decodeByteArray(imageAsByte, 0, imageAsByte.length, options);

                    BankLogo.setImageBitmap(bm);
                    BankName.setText(response.body().getBankLogoResult().getName());

                    // The custom typeface is applied only on this network path.
                    SetTypeFaceClass.setFallingSkyTypeFace(BankName, SplashActivity.this);
                    BankLogo.setVisibility(View.VISIBLE);
                    BankName.setVisibility(View.VISIBLE);
                }
                /*No response body: show the default logo*/
                else {
                    // Only the logo is made visible here. BankName stays GONE because there is no
                    // name to show.
                    BankLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_logo));
                    BankLogo.setVisibility(View.VISIBLE);
                }
                // The delay here is 500 ms, shorter than the 1000 ms on the cached path. As there,
                // finish() removes the splash from the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();

                    }
                }, 500);

            }

            @Override
            public void onFailure(Call<BankLogoList> call, Throwable t) {
                // Shows only the error text, and no login navigation is posted from this branch.
                Toast.makeText(SplashActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
