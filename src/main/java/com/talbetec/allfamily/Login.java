/*
 * Runs a login screen. It binds two text fields in onCreate, and Login reads them when it runs.
 * Login first checks for a connected Wi-Fi or mobile network. It then compares the typed login
 * against a fixed set of user names and the password against a fixed string. On a match it starts
 * MainActivity with both values in a bundle; otherwise it shows a short toast.
 */
package com.talbetec.allfamily;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class Login extends AppCompatActivity {

    private EditText login;
    private EditText senha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_login);

        // Both fields must be bound here, because Login reads them and would throw a
        // NullPointerException if they were still null.
        login = findViewById(R.id.login);
        senha = findViewById(R.id.senha);

    }

    /**
     * Returns true if any network whose type name is WIFI or MOBILE, compared case-insensitively,
     * reports connected; other types are ignored, and an empty array leaves the result false.
     */
    private boolean haveNetwork(){
        boolean haveConnectedNetwork = false;

        ConnectivityManager cm = (ConnectivityManager)getSystemService(this.CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedNetwork = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedNetwork = true;
        }
        return haveConnectedNetwork;
    }

    public void Login(View view) {

        String _login = login.getText().toString();
        String _senha = senha.getText().toString();

        // The network is checked before the credentials, so with no connection even a wrong
        // password gets the no-internet toast rather than the invalid one.
        if (haveNetwork()) {
            // The login must equal one listed name exactly and case-sensitively (for example,
            // "User01" fails where "user01" passes), and the password must also match; both
            // conditions are required.
            if (((_login.equals("user01") || _login.equals("user02") || _login.equals("user03") || _login.equals("user04") || _login.equals("user05"))
             || (_login.equals("user06") || _login.equals("user07") || _login.equals("user08") || _login.equals("user09") || _login.equals("user10"))
             || (_login.equals("user11") || _login.equals("user12") || _login.equals("user13") || _login.equals("user14") || _login.equals("user15"))
             || (_login.equals("user16") || _login.equals("user17") || _login.equals("user18") || _login.equals("user19") || _login.equals("user20"))
             || (_login.equals("user21") || _login.equals("user22") || _login.equals("user23") || _login.equals("user24") || _login.equals("user25"))
             || (_login.equals("user26") || _login.equals("user27") || _login.equals("user28") || _login.equals("user29") || _login.equals("user30"))
             || (_login.equals("user31") || _login.equals("user32") || _login.equals("user33") || _login.equals("user08") || _login.equals("user34"))
             || (_login.equals("user35") || _login.equals("user36") || _login.equals("user37") || _login.equals("user38") || _login.equals("user39"))
             || (_login.equals("user40") || _login.equals("user41") || _login.equals("user42") || _login.equals("user43") || _login.equals("user44"))
             || (_login.equals("user44") || _login.equals("user45") || _login.equals("user46") || _login.equals("user47") || _login.equals("user48"))
             || (_login.equals("user08") || _login.equals("user31") || _login.equals("user49") || _login.equals("user50") || _login.equals("user51"))
             || (_login.equals("user52") || _login.equals("user53") || _login.equals("user54") || _login.equals("user55")) ) && _senha.equals("YOUR_PASSWORD")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);

                // The login and password reach MainActivity under the keys nome_key and senha_key.
                Bundle bundle = new Bundle(); //Cria um bundle p enviar o nome
                bundle.putString("nome_key", _login); //Coloca no bundle o nome do login da pessoa que logou
                bundle.putString("senha_key", _senha);

                intent.putExtras(bundle); //Coloca na intent

                startActivity(intent); //Ativa a activity e vai com os dados junto

            } else {
                // The same toast appears whether the login name or the password was wrong, so the
                // user cannot tell which one failed.
                Toast.makeText(this, "SENHA INVÁLIDA", Toast.LENGTH_SHORT).show();
            }
        }else if (!haveNetwork()){
            Toast.makeText(this, "SEM ACESSO A INTERNET", Toast.LENGTH_SHORT).show();
        }
    }

}
