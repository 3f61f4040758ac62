/*
 * Records one care visit from a portrait form and writes it to Firebase Realtime Database under
 * the AllFamily node. The employee name arrives as an intent extra, and city and plan come from
 * two groups of checkboxes in which checking one box locks out the others. The patient name and
 * the entry and exit times come from two successive QR scans. Each scan result reaches
 * onActivityResult, which stores a clock reading in resultado or the elapsed seconds in duracao,
 * flips scanState, and then calls onItemSelected so the value for the chosen service is recomputed
 * from service, patient, employee and duracao. The save button copies every field into one reused
 * AllFamily object and writes it under a key built from index, the current time and a random UUID,
 * refusing while the patient field still shows its placeholder.
 */
package com.talbetec.allfamily;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Acts as the spinner's item-selected listener, registered in onCreate; the buttons and checkboxes
 * use their own anonymous listeners.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener , AdapterView.OnItemSelectedListener {
    // Declaration of atributes

    AllFamily allfam;
    /**
     * Cidade holds the checked city name, or empty text when no city box is checked, and is saved
     * as it stands.
     */
    TextView Cidade;
    /**
     * Plano works like Cidade for the plan group: it holds Quanta, Amil or Particular, or empty
     * text.
     */
    TextView Plano;
    /**
     * resultado holds the entry scan's clock reading in seconds since midnight; it is 0 until the
     * first entry scan, and onCreate shows that 0 in Valor.
     */
    int resultado, resultado2;
    /**
     * duracao holds exit reading minus entry reading in seconds, kept in the range 0 to 86399 by
     * the wrap in onActivityResult; it is a float because the value formulas multiply it into
     * fractional results.
     */
    float duracao;
    Button scan;

    AlertDialog.Builder builder;
    Button button;
    /**
     * Servico and Funcionario are filled by code, from the spinner and the intent extra, and
     * onItemSelected reads them back to choose a value.
     */
    EditText  Servico , Funcionario, Paciente, Relatorio;
    TextView HoraEntrada, HoraSaida , Valor , Caracteres;
    /**
     * Every save writes one child under this reference.
     */
    DatabaseReference allfamily;
    CheckBox Curitiba, Guaratuba, Paranagua, Amil, Quanta, Particular;

    String  nome;
    String date;
    String server_url = "https://server.example/Dbconfig.php";

    // Persistence of firebase db
    // Persistência dos dados
    FirebaseDatabase db = FirebaseDatabase.getInstance();

    /**
     * Per-instance save counter: it starts at 0 in every new activity instance and goes up by one
     * after each save request.
     */
    int index  = 0;



    SimpleDateFormat sdf = new SimpleDateFormat("mm");
    String currentDateandTime = sdf.format(new Date());
    int minutos = Integer.parseInt(currentDateandTime);
    int minutos2 = (minutos * 60);


    SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
    String currentDateandTime2 = sdf2.format(new Date());
    int horas = Integer.parseInt(currentDateandTime2);
    int horas2 = horas * 60 * 60;

    SimpleDateFormat sdf3 = new SimpleDateFormat("ss");
    String CurrentDateandTime3 = sdf3.format(new Date());
    int segundos = Integer.parseInt(CurrentDateandTime3);





    // 0: next scan records the entry time, 1: next scan records the exit time
    int scanState = 0;

    //in the onCreate method does all the implementation
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the orientation keeps rotation from recreating the activity, which would put
        // scanState, resultado, duracao and index back to their initial values mid-visit.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main);

        // Implementation of persistence of data
        allfam = new AllFamily();
        // Points allfamily at the AllFamily child of the database root, so each record key built
        // on save sits directly under that node.
        allfamily = db.getReference().child("AllFamily");

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        date= df.format(c.getTime());



        // Implementation of the bundle to get the data

        Bundle getdata = getIntent().getExtras();
        // With no extras, or no nome_key entry, nome stays null; String.valueOf then shows the
        // text "null" in Funcionario, which matches no employee branch in onItemSelected.
        if(getdata !=null){
            nome = getdata.getString("nome_key");

        }



        // Attributes to recognize de interface

        button = findViewById(R.id.bn);
        scan = findViewById(R.id.scan);
        Servico = findViewById(R.id.name1);
        Funcionario = findViewById(R.id.email1);
        Paciente = findViewById(R.id.paciente2);
        Relatorio = findViewById(R.id.relatorio);
        // Caracteres is the read-only counter that the report's TextWatcher keeps up to date.
        Caracteres = findViewById(R.id.relatorio3);
        HoraEntrada = findViewById(R.id.hora3);
        HoraSaida = findViewById(R.id.hora2);
        Valor = findViewById(R.id.hora1);
        Cidade = findViewById(R.id.cidade);
        Plano = findViewById(R.id.plano);
        Curitiba = findViewById(R.id.Curitiba);
        Guaratuba = findViewById(R.id.Guaratuba);
        Paranagua = findViewById(R.id.Paranagua);
        Amil = findViewById(R.id.Amil);
        Quanta = findViewById(R.id.Quanta);
        Particular = findViewById(R.id.Particular);








        // Behavior of curitiba
        Curitiba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking a city disables the other two city boxes, so at most one city can be
                // checked at a time; unchecking it re-enables them and clears Cidade.
                if(Curitiba.isChecked()) {
                    Paranagua.setEnabled(false);
                    Guaratuba.setEnabled(false);
                    Cidade.setText("Curitiba");

                }
                else {
                    Paranagua.setEnabled(true);
                    Guaratuba.setEnabled(true);
                    Cidade.setText("");
                }
            }
        });

        // Behavior of paranagua
        Paranagua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exclusion as Curitiba: the two other city boxes are locked while this one
                // is checked.
                if(Paranagua.isChecked()){
                    Curitiba.setEnabled(false);
                    Guaratuba.setEnabled(false);
                    Cidade.setText("Paranaguá");

                }
                else {
                    Curitiba.setEnabled(true);
                    Guaratuba.setEnabled(true);
                    Cidade.setText("");
                }
            }
        });

        // Behavior of Quanta
        Quanta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plan boxes follow the same rule as the cities: a checked plan disables the
                // other two plan boxes and writes its name into Plano.
                if(Quanta.isChecked()) {
                    Amil.setEnabled(false);
                    Particular.setEnabled(false);
                    Plano.setText("Quanta");
                }
                else{
                    Amil.setEnabled(true);
                    Particular.setEnabled(true);
                    Plano.setText("");
                }
            }
        });

        // Behavior of the amil
        Amil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables Quanta and Particular while checked, and clears Plano when unchecked.
                if(Amil.isChecked()) {
                    Quanta.setEnabled(false);
                    Particular.setEnabled(false);
                    Plano.setText("Amil");

                }
                else {
                    Quanta.setEnabled(true);
                    Particular.setEnabled(true);
                    Plano.setText("");
                }
            }
        });

        // Behavior of Particular
        Particular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables Quanta and Amil while checked, and clears Plano when unchecked.
                if(Particular.isChecked()) {
                    Quanta.setEnabled(false);
                    Amil.setEnabled(false);
                    Plano.setText("Particular");

                }
                else{
                    Quanta.setEnabled(true);
                    Amil.setEnabled(true);
                    Plano.setText("");

                }
            }
        });

        // Behavior of Guaratuba
        Guaratuba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the other two city boxes while checked, and clears Cidade when
                // unchecked.
                if(Guaratuba.isChecked()) {
                    Paranagua.setEnabled(false);
                    Curitiba.setEnabled(false);
                    Cidade.setText("Guaratuba");

                }
                else {
                    Paranagua.setEnabled(true);
                    Curitiba.setEnabled(true);
                    Cidade.setText("");

                }
            }
        });





        // Character counter of the report
        Relatorio.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caracteres shows the current character count after every edit.
                Caracteres.setText(String.valueOf(Relatorio.length()));

                // The toast fires only when the length is exactly 254, so a paste that jumps past
                // 254 shows nothing, and deleting back down through 254 shows it again.
                if(Relatorio.getText().length()==254){
                    Toast.makeText(MainActivity.this, "Atingiu o limite de caracteres" , Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });





        // Description of the texts
        HoraEntrada.setText("ENTRADA");
        HoraSaida.setText("SAÍDA");
        // resultado is still 0 here, so Valor starts as "0" until the spinner's first selection
        // callback sets it.
        Valor.setText(String.valueOf(resultado));
        Funcionario.setText(String.valueOf(nome));

        /// get the reference of Spinner
        final Spinner spinner = findViewById(R.id.spinner);

        //Configuration of an Array adapter
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.servicos,android.R.layout.simple_spinner_item);

        // Dropdown rows use the platform's standard layout, while the closed spinner uses
        // simple_spinner_item.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Once the listener is set, the spinner reports its initial selection after layout, so
        // Servico and Valor are filled before the user touches anything.
        spinner.setOnItemSelectedListener(this);



        // Message of the confirmation
        builder = new AlertDialog.Builder(this);





        //Onclick listener of the button
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick (View v){

              //Keep flow of data on console in Firebase

              if (Paciente.getText().toString().equals("Nome Paciente")) {
                  Toast.makeText(MainActivity.this, "Por Favor, valide com a leitura do QR code!!!", Toast.LENGTH_SHORT).show();
              }


              else {

                  // Current date and time parts used in the record key
                  SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                  SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
                  SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
                  SimpleDateFormat sdf4 = new SimpleDateFormat("HH");
                  SimpleDateFormat sdf5 = new SimpleDateFormat("mm");

                  String currentDateandTime = sdf.format(new Date());
                  String currentDateandTime2 = sdf2.format(new Date());
                  String currentDateandTime3 = sdf3.format(new Date());
                  String currentDateandTime4 = sdf4.format(new Date());
                  String currentDateandTime5 = sdf5.format(new Date());

                  int dia, ano, mes, hora, minutos;

                  // parseInt turns each formatted part into a plain number, so leading zeros
                  // disappear from the key, as the comment on the key notes.
                  ano = Integer.parseInt(currentDateandTime);
                  mes = Integer.parseInt(currentDateandTime2);
                  dia = Integer.parseInt(currentDateandTime3);
                  hora = Integer.parseInt(currentDateandTime4);
                  minutos = Integer.parseInt(currentDateandTime5);


                  // System of persistence Firebasebase DB
                  allfam.setFuncionario(Funcionario.getText().toString().trim());
                  allfam.setPaciente(Paciente.getText().toString().trim());
                  // Servico holds the spinner choice and Valor the value that onItemSelected works
                  // out for it. Funcionario holds the name passed in the intent.
                  allfam.setServico(Servico.getText().toString().trim());
                  // Valor is saved as text, so it may be a plain number from a duration formula, a
                  // fixed amount string, or empty text.
                  allfam.setValor(Valor.getText().toString().trim());
                  allfam.setHoraEntrada(HoraEntrada.getText().toString().trim());
                  allfam.setHoraSaida(HoraSaida.getText().toString().trim());
                  allfam.setRelatorio(Relatorio.getText().toString().trim());
                  allfam.setPlano(Plano.getText().toString().trim());
                  allfam.setCidade(Cidade.getText().toString().trim());
                  // The key combines the per-instance counter with the save time. parseInt drops
                  // leading zeros, so hour "09" and minute "07" end as "__9:7". A random UUID ends the
                  // key, so a new instance, with the counter back at 0, or another device saving
                  // within the same minute adds its record instead of writing over the earlier one.
                  allfamily.child("All Family:  " + index + "___" + dia + "-" + mes + "-" + ano + "__" + hora + ":" + minutos + "__" + UUID.randomUUID()).setValue(allfam);
                  // The counter advances as soon as the write is requested, whether or not the
                  // database write later succeeds.
                  index++;






                  }


          }


        });

        // Captures the activity, because inside the anonymous listener this refers to the
        // listener, and IntentIntegrator needs the activity.
        final Activity activity = this;
        scan.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // Starts the scanner limited to QR formats on camera 0; its result returns through
              // onActivityResult.
              IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
              intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
              intentIntegrator.setPrompt("Camera Scan");
              intentIntegrator.setCameraId(0);
              intentIntegrator.initiateScan();
          }
      });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The displayed time is taken when the scan result arrives, not when the scanner was
        // opened.
        String nowdate = new SimpleDateFormat("HH:mm:ss").format(new Date());

        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            // Null contents means the scan was cancelled; then scanState, the times and the value
            // all stay unchanged.
            if(result.getContents() != null) {
                alert(result.getContents());
                // The raw QR text becomes the patient name, and onItemSelected compares it
                // exactly, without trimming, to its patient names.
                Paciente.setText(result.getContents());
            // Each successful scan flips scanState between 0 and 1, so the third scan starts a new
            // entry. An entry scan leaves duracao unchanged, so the recomputation below still uses
            // the last exit's duration.
            if(scanState == 0){
                HoraEntrada.setText(nowdate);
                scanState++;

                int minutos = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                int minutos2 = (minutos * 60);
                int horas = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
                int horas2 = horas * 60 * 60;
                int segundos = Integer.parseInt(new SimpleDateFormat("ss").format(new Date()));
                // Entry reading is hours × 3600 + minutes × 60 + seconds. A scan at 10:30:15 gives
                // 10 × 3600 + 30 × 60 + 15 = 37815.
                resultado = horas2 + minutos2 + segundos;

            }

            else if(scanState == 1){
                HoraSaida.setText(nowdate);
                scanState--;

                int minutos = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                int minutos2 = (minutos * 60);
                int horas = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
                int horas2 = horas * 60 * 60;
                int segundos = Integer.parseInt(new SimpleDateFormat("ss").format(new Date()));
                // Exit reading uses the same formula, minus the entry reading. Entry 10:30:15
                // (37815) and exit 10:45:15 (38715) give 900. An exit at an earlier clock time
                // than the entry, as after midnight, adds a day. Before any exit scan duracao is 0.0.
                duracao = horas2 + minutos2 + segundos - resultado;
                if(duracao < 0) duracao += 24 * 60 * 60;

            }

            // The value depends on the patient and on duracao, so it is worked out again for the
            // chosen service after each scan.
            Spinner spinner = findViewById(R.id.spinner);
            onItemSelected(spinner, spinner.getSelectedView(), spinner.getSelectedItemPosition(), spinner.getSelectedItemId());

            }

            else {
                alert("Scan cancelado");
            }
        } else {
            // Results that were not scans are passed on to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows s as a long toast, using the application context so it does not depend on the
     * activity's window.
     */
    private void alert(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }


    // Sets the chosen service and its value for the current patient and employee
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Runs whenever the spinner selection changes, including the call made when the adapter is
        // first attached, and after each scan. The value uses duracao as it is at that moment.
        String choice = adapterView.getItemAtPosition(i).toString();
        // Servico takes the visible label of the selected item, which the save copies as the
        // service name.
        Servico.setText(choice);

        // A choice, or a patient/employee pair, with no matching branch leaves Valor empty, and
        // that is what gets saved as the value.
        Valor.setText("");
        // String switch matching is exact and case-sensitive, and so are the patient and employee
        // checks below; text with extra spaces matches no branch, even though the save trims it
        // later.
        switch(choice){
            case "Supervisão de Enfermagem":


                // Within this service the patient checks form an else-if chain, so at most one
                // patient block runs; the employee checks after the chain apply to any patient.
                if(Paciente.getText().toString().equals("PACIENTE ALFA")){

                    // value proportional to the elapsed scan time
                    if(Funcionario.getText().toString().equals("user01") || Funcionario.getText().toString().equals("user02") || Funcionario.getText().toString().equals("user03")|| Funcionario.getText().toString().equals("user04") || Funcionario.getText().toString().equals("user05"))
                         {

                            // With duracao 900: 900 × 2875 = 2587500, / 1000000 = 2.5875, shown
                            // without a currency prefix.
                            float a = duracao *2875;
                             Valor.setText(String.valueOf(a / 1000000));
                        }

                    // For this patient, user06 gets a fixed amount in place of the time-based one.
                    if(Funcionario.getText().toString().equals("user06"))
                    {
                        Valor.setText("R$35,00");
                    }

                }else if(Paciente.getText().toString().equals("PACIENTE BETA"))
                {

                    if(Funcionario.getText().toString().equals("user06"))
                    {
                        Valor.setText("R$75,00");
                    }


                }else if(Paciente.getText().toString().equals("PACIENTE GAMA"))
                {

                    if(Funcionario.getText().toString().equals("user06"))
                    {
                        Valor.setText("R$50,00");
                    }


                }else if(Paciente.getText().toString().equals("PACIENTE DELTA")){

                    // Both employee groups end with the same amount; they are separate branches
                    // with identical results.
                    if(Funcionario.getText().toString().equals("user07")||Funcionario.getText().toString().equals("user08")
                            ||Funcionario.getText().toString().equals("user09")||Funcionario.getText().toString().equals("user10"))
                    {
                        Valor.setText("R$134,00");
                    }else if(Funcionario.getText().toString().equals("user11")||Funcionario.getText().toString().equals("user12")
                            ||Funcionario.getText().toString().equals("user13")||Funcionario.getText().toString().equals("user14")
                            ||Funcionario.getText().toString().equals("user15"))
                    {
                        Valor.setText("R$134,00");
                    }


                }else if(Paciente.getText().toString().equals("PACIENTE EPSILON")){

                    if(Funcionario.getText().toString().equals("user16"))
                    {
                        Valor.setText("R$85,00");
                    }


                }else if(Paciente.getText().toString().equals("PACIENTE ZETA")){

                    // Two separate ifs, but an employee name equals at most one of them, so only
                    // one amount is set.
                    if(Funcionario.getText().toString().equals("user17"))
                    {
                        Valor.setText("R$125,00");
                    }
                    if(Funcionario.getText().toString().equals("user18"))
                    {
                        Valor.setText("R$115,00");
                    }



                }else if(Paciente.getText().toString().equals("PACIENTE ETA")){

                    if(Funcionario.getText().toString().equals("user13")||Funcionario.getText().toString().equals("user19")
                            ||Funcionario.getText().toString().equals("user20"))
                    {
                        Valor.setText("R$140,00");
                    }



                }else if(Paciente.getText().toString().equals("PACIENTE TETA")){

                    if(Funcionario.getText().toString().equals("user21"))
                    {
                        Valor.setText("R$75,00");
                    }


                }


                // elapsed scan time times 2, for any patient
                if(Funcionario.getText().toString().equals("user22") || Funcionario.getText().toString().equals("user23") ||
                        Funcionario.getText().toString().equals("user24") ||Funcionario.getText().toString().equals("user25")||
                        Funcionario.getText().toString().equals("user26") ){
                    // Runs after the patient chain above, so for these employees it replaces any
                    // value set there. With duracao 900 the text is "R$1800.0".
                    float a = duracao *2;
                    Valor.setText("R$" + String.valueOf(a));
                }





                // value proportional to the elapsed scan time, for any patient
                if(Funcionario.getText().toString().equals("user27"))
                {
                    // Also runs after the patient chain and overrides it. With duracao 900: 900 ×
                    // 3056 / 1000000 = 2.7504.
                    float a = duracao *3056;
                    Valor.setText(String.valueOf(a / 1000000));
                }


                // Leaves the switch so no other service's rules apply.
                break;


            case "Nutrição":

                // The Nutrição rules use an else-if chain over patients; only PACIENTE ALFA with
                // user33 gets a time-based value.
                if(Paciente.getText().toString().equals("PACIENTE ALFA"))
                {    if(Funcionario.getText().toString().equals("user33")){
                    // This divisor is 100000. With duracao 900: 900 × 2500 / 100000 = 22.5.
                    float a = duracao *2500;
                    Valor.setText(String.valueOf(a / 100000));
                }

                }else if(Paciente.getText().toString().equals("PACIENTE GAMA")){

                    if(Funcionario.getText().toString().equals("user34"))
                    {
                        Valor.setText("R$90,00");
                    }


                }else if(Paciente.getText().toString().equals("PACIENTE TETA")){

                    if(Funcionario.getText().toString().equals("user35"))
                    {
                        Valor.setText("R$150,00");
                    }


                }
                break;


            // Fixed amounts only: one patient and employee pair each for PACIENTE NI and PACIENTE
            // TETA.
            case "Fisioterapia":

                if(Paciente.getText().toString().equals("PACIENTE NI"))
                {
                    if(Funcionario.getText().toString().equals("user41")){

                        Valor.setText("R$80,00");

                    }

                }else if(Paciente.getText().toString().equals("PACIENTE TETA")){

                    if(Funcionario.getText().toString().equals("user42"))
                    {
                        Valor.setText("R$75,00");
                    }


                }

                break;

            case "Psicologia":
                // Only this pair has a rule here; every other patient or employee leaves Valor
                // empty.
                if(Paciente.getText().toString().equals("PACIENTE ALFA"))
                {
                    if(Funcionario.getText().toString().equals("user36")){
                        // With duracao 900: 900 × 2361 / 100000 ≈ 21.249.
                        float a = duracao *2361;
                        Valor.setText(String.valueOf(a/100000));

                    }

                }

                break;

            case "Acupuntura":

                // A fixed amount set for every patient and employee.
                Valor.setText("R$1150,00" );
                break;


            case "Fonoaudiologia":

                // These patient checks are separate ifs, not a chain; since each compares against
                // a different name, at most one of them matches.
                if(Paciente.getText().toString().equals("PACIENTE CAPA"))
                {
                    if(Funcionario.getText().toString().equals("user30")){
                        Valor.setText("R135,00");

                    }

                    else if(Funcionario.getText().toString().equals("user31")){
                        Valor.setText("R135,00");
                    }

                }

                if(Paciente.getText().toString().equals("PACIENTE LAMBDA"))
                {
                    if(Funcionario.getText().toString().equals("user31")){
                        Valor.setText("R135,00");
                    }
                }

                if(Paciente.getText().toString().equals("PACIENTE MI"))
                {
                    if(Funcionario.getText().toString().equals("user32")){
                        Valor.setText("R134,00");
                    }
                }

                if(Paciente.getText().toString().equals("PACIENTE IOTA"))
                {
                    if(Funcionario.getText().toString().equals("user29")){
                        Valor.setText("R$80,00");
                    }


                }


                // The time-based rule for PACIENTE ALFA comes after the fixed-amount checks and
                // applies only to user28.
                if(Paciente.getText().toString().equals("PACIENTE ALFA"))
                {
                    if(Funcionario.getText().toString().equals("user28")){
                        // With duracao 900: 900 × 1944 / 100000 ≈ 17.496.
                        float a = duracao *1944;
                        Valor.setText(String.valueOf(a/100000 ));

                    }

                }
                break;




            case "Terapia Ocupacional":

                // The else-if chain covers NI, IOTA, EPSILON and XI; the separate PACIENTE ALFA
                // check below is not part of that chain, and no patient name appears in both.
                if(Paciente.getText().toString().equals("PACIENTE NI"))
                {
                    if(Funcionario.getText().toString().equals("user38")){
                        Valor.setText("R$85,00");
                    }


                }else if(Paciente.getText().toString().equals("PACIENTE IOTA")){

                    if(Funcionario.getText().toString().equals("user39"))
                    {
                        Valor.setText("R$80,00");
                    }


                }else if(Paciente.getText().toString().equals("PACIENTE EPSILON")){

                    // user40 and user16 get the same amount for PACIENTE EPSILON here and for
                    // PACIENTE XI in the next branch.
                    if(Funcionario.getText().toString().equals("user40") || Funcionario.getText().toString().equals("user16"))
                    {
                        Valor.setText("R$85,00");
                    }

                }else if(Paciente.getText().toString().equals("PACIENTE XI")){

                    if(Funcionario.getText().toString().equals("user40") || Funcionario.getText().toString().equals("user16"))
                    {
                        Valor.setText("R$85,00");
                    }

                }


                if(Paciente.getText().toString().equals("PACIENTE ALFA"))
                {
                    if(Funcionario.getText().toString().equals("user37")){
                        // With duracao 900: 900 × 1805 / 100000 ≈ 16.245.
                        float a = duracao *1805;
                        // Uses divisor 100000 like the other per-service time formulas, so the
                        // result is shown as a number without a prefix.
                        Valor.setText(String.valueOf(a/100000));

                    }

                }
                break;




            case "Plantão 24h":
                // A fixed string for every patient and employee.
                Valor.setText("RS460,00" );
                break;

            case "Banho":
                // A fixed string for every patient and employee.
                Valor.setText("RS130,00" );
                break;



        }

    }

    /**
     * Servico and Valor keep whatever the last selection or scan set.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {

    }


}
