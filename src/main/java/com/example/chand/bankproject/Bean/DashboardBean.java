package com.example.chand.bankproject.Bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.chand.bankproject.Network.APICALL;
import com.example.chand.bankproject.Network.JsonRequest.MasterListTasks;
import com.example.chand.bankproject.Network.Model.ActiveAccountsList;
import com.example.chand.bankproject.Network.Model.MasterListResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State and helpers shared by the dashboard and the request screens.
 */
public class DashboardBean {
    /**
     * Turns on the debug logs of the screens.
     */
    public static boolean logStatus = false;

    /**
     * The user's active accounts, as the last active-accounts response gave them.
     */
    public static List<ActiveAccountsList.Account> Activeaccountslist = new ArrayList<>();

    /**
     * The account types in the order of the last getAccountsList, so a spinner position less one
     * gives the type of the account at that position.
     */
    public static List<String> AccountCode = new ArrayList<>();

    /**
     * Gives "" for a missing value, so the text can be used without a null check.
     */
    public static String validateJSON(String value) {
        return value == null ? "" : value;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The prompt, then the number of each active account. AccountCode is filled with their types.
     */
    public static ArrayList<String> getAccountsList(String prompt) {
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add(prompt);
        AccountCode.clear();
        for (ActiveAccountsList.Account account : Activeaccountslist) {
            accounts.add(account.getAccountNumber());
            AccountCode.add(account.getAccountType());
        }
        return accounts;
    }

    /**
     * Asks the server for the master list of the given code and fills the spinner with the prompt,
     * then the names.
     */
    public static void getMasterList(final Context context, String username, String code, String deviceToken, final String prompt, final Spinner spinner) {
        Call<MasterListResult> call = APICALL.getApiInstance(context).getMasterList(new MasterListTasks(username, code, deviceToken));
        call.enqueue(new Callback<MasterListResult>() {
            @Override
            public void onResponse(Call<MasterListResult> call, Response<MasterListResult> response) {
                ArrayList<String> names = new ArrayList<>();
                names.add(prompt);
                if (response.body() != null && response.body().getMasterList() != null) {
                    for (MasterListResult.Master master : response.body().getMasterList()) {
                        names.add(master.getName());
                    }
                }
                spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFailure(Call<MasterListResult> call, Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
