/*
 * Turns typed or pasted bet text into normalized entries and hands them back to the launching
 * activity. Every edit of the input box runs PrepareSMSV2, which converts each line through
 * getD2SMSTrans or getD3SMSTrans depending on the Dimension extra. It writes the accepted entries
 * between '#' markers into txtSMS and lists the lines it could not convert in txtUnknown. The
 * submit button rebuilds that preview, checks it with CheckSMS and only then returns the txtSMS
 * text as the SMSData result; cancel and back return RESULT_CANCELED. The preview text in txtSMS
 * is the state that conversion, validation and the result all share.
 */
package com.renlalia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class frmSMSInputV2 extends AppCompatActivity {

    Button btnSMSInput;
    Button btnCancel;
    Button btnPaste;
    /**
     * Raw text typed or pasted by the user; every change to it rebuilds the preview from scratch.
     */
    EditText txtSMSInput;
    /**
     * Converted preview, written by PrepareSMSV2 as '#' + entries + '#'. CheckSMS validates this
     * text and SendInfoToMain returns it, not the raw input.
     */
    TextView txtSMS;
    /**
     * Lists the raw lines, or in one branch the converted codes, that could not be converted;
     * hidden while empty.
     */
    TextView txtUnknown;

    /**
     * Read from the launching intent's Period extra; getStringExtra gives null when the extra is
     * absent.
     */
    String Period ="";
    /**
     * Selects the conversion rules: 3 or more uses the D3Utility path, anything smaller the
     * D2Utility path, both in PrepareSMSV2 and in CheckSMS.
     */
    int Dimension=0;
    /**
     * Defaults to "0" when the intent carries no PeriodType extra.
     */
    String PeriodType ="";
    /**
     * Holds the last clipboard text taken by PasteProcess.
     */
    String pasteData = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_sms_input_v2);

        txtSMS =findViewById(R.id.txtSMS);
        txtUnknown =findViewById(R.id.txtUnknown);
        txtSMSInput =findViewById(R.id.txtSMSInput);
        btnSMSInput =findViewById(R.id.btnSMSInput);
        btnCancel =findViewById(R.id.btnCancel);
        btnPaste=findViewById(R.id.btnPaste);

        // The caller must supply Dimension as a decimal string: Integer.parseInt throws
        // NumberFormatException on a missing (null) or non-numeric extra, and this happens before
        // any listener is attached.
        Intent intent = getIntent();
        Period = intent.getStringExtra("Period");
        Dimension = Integer.parseInt(intent.getStringExtra("Dimension"));

        String strPeriodType = intent.getStringExtra("PeriodType");
        if (strPeriodType == null) {
            PeriodType = "0";
        } else {
            PeriodType = strPeriodType;
        }

        // Stays hidden until PrepareSMSV2 finds at least one line it cannot convert.
        txtUnknown.setVisibility(View.GONE);


        // onTextChanged fires on every edit, including the setText done by PasteProcess, so the
        // preview and the unknown list are rebuilt from the whole input on each keystroke.
        txtSMSInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PrepareSMSV2();


            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        btnSMSInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The preview is rebuilt first so CheckSMS sees the current input. A
                    // NumberFormatException thrown by the bet parsing in CheckSMS lands in the
                    // catch below, and its message is shown in place of "Invalid SMS!".
                    PrepareSMSV2();
                    if (CheckSMS()){
                        SendInfoToMain();
                    }else{
                        Toast.makeText(getApplicationContext(),"Invalid SMS!", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception exception){
                    Toast.makeText(getApplicationContext(),exception.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
        btnCancel.setOnClickListener(view -> CancelMe());

        btnPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText inside PasteProcess already triggers the text watcher; this explicit
                // call also refreshes the preview when the clipboard held no text and the input
                // was left as it was.
                PasteProcess();
                PrepareSMSV2();
            }
        });
    }


    private void CancelMe(){
        // The caller receives RESULT_CANCELED and no SMSData.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The result is set before finish(), because finish() hands the current result code to the
     * caller.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    /**
     * Replaces the whole input, rather than inserting at the cursor, with the text of the first
     * clipboard item; any other items are ignored.
     */
    private void PasteProcess() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        // nothing to paste when the clipboard is empty or holds no text
        if (clipData == null || clipData.getItemCount() == 0 || clipData.getItemAt(0).getText() == null) {
            return;
        }
        pasteData = clipData.getItemAt(0).getText().toString();
        if (pasteData != null) {
            // setText fires onTextChanged, which rebuilds the preview from the pasted text.
            txtSMSInput.setText(pasteData);
        }
    }


    /**
     * Validates the preview in txtSMS, not the raw input, so PrepareSMSV2 must have run first.
     * Only the text between the first two '#' is checked. Each line or '|' piece that contains '-'
     * must have an integer bet after its first '-', optionally as two integers split by '/'. Its
     * code before the '-' must pass the D3Utility or D2Utility check that Dimension selects.
     * Pieces without '-' are accepted unchecked, and the incorrect sound plays before every false
     * return.
     */
    private boolean CheckSMS(){
        String strTemp = "";
        String[] aLines;
        String[] aData;
        String[] aDigits;
        String strDigit="";
        String strBet="";

        strTemp = txtSMS.getText().toString();

        // No '#' at all, as in an empty preview, fails at once.
        if (strTemp.indexOf('#') < 0 ){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }

        // For "#12-500\n#" this leaves "12-500\n#"; an empty remainder means the text ended at the
        // first '#'.
        strTemp = strTemp.substring(strTemp.indexOf('#') + 1);
        if (strTemp.equals("")){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }

        // A closing '#' is required, so "#12-500" without one fails here.
        if (strTemp.indexOf('#') < 0){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }

        // chk just between the first two '#'
        strTemp = strTemp.substring(0, strTemp.indexOf('#'));

        // Catches "##", the preview PrepareSMSV2 writes when no line converted.
        if (strTemp.length() == 0 ){
            General.PlayIncorrectSound(getApplicationContext());
            return false;
        }

        // split drops trailing empty strings, so the line break before the closing '#' adds no
        // empty line to check.
        aLines = strTemp.split("\n");

        for(String aLine:aLines){
            // indexOf > 0 sends a line that begins with '|' to the single-entry branch below.
            if (aLine.indexOf('|') > 0) {
                aData = aLine.split("\\|");

                for(String aValue:aData){
                    strTemp = aValue;

                    // A piece without a '-' skips every check and cannot make validation fail.
                    if (strTemp.split("-").length > 1) {

                        aDigits=strTemp.split("-");

                        // Only the first two '-' parts are used: aDigits[0] is the code and
                        // aDigits[1] the bet, so "12-100/200" gives code "12" and bet "100/200".
                        strDigit = (aDigits[0].trim());
                        strBet = aDigits[1].replace("\r", "");
                        // The parse results are discarded; these calls exist so that a non-integer
                        // bet throws NumberFormatException, which propagates to the submit handler
                        // and is shown as a toast. For "100/200" both halves are parsed.
                        if (strBet.indexOf("/") >= 0) {
                            Integer.parseInt(((aDigits[1].replace("\r", "")).substring(0, (aDigits[1].replace("\r", "")).indexOf("/"))).trim());
                            Integer.parseInt(((aDigits[1].replace("\r", "")).substring((aDigits[1].replace("\r", "")).indexOf("/") + 1)).trim());
                        } else {
                            Integer.parseInt((aDigits[1].replace("\r", "")).trim());
                        }

                        // The code goes through GetCodeFromMMDesc before the validity check, as in
                        // PrepareSMSV2, and the first invalid code ends validation.
                        if (Dimension >= 3) {
                            if (!D3Utility.CheckValidCode(D3Utility.GetCodeFromMMDesc(strDigit))) {
                                General.PlayIncorrectSound(getApplicationContext());
                                return false;
                            }
                        } else {
                            if (!D2Utility.CheckValidCodeForSMS(D2Utility.GetCodeFromMMDesc(strDigit))) {
                                General.PlayIncorrectSound(getApplicationContext());
                                return false;
                            }
                        }
                    }
                }

            } else {
                // Same checks as the '|' branch above, applied to the whole line as one entry.
                strTemp = aLine;

                if (strTemp.split("-").length > 1) {

                    aDigits=strTemp.split("-");

                    strDigit = (aDigits[0].trim());
                    strBet = aDigits[1].replace("\r", "");
                    if (strBet.indexOf("/") >= 0) {
                        Integer.parseInt(((aDigits[1].replace("\r", "")).substring(0, (aDigits[1].replace("\r", "")).indexOf("/"))).trim());
                        Integer.parseInt(((aDigits[1].replace("\r", "")).substring((aDigits[1].replace("\r", "")).indexOf("/") + 1)).trim());
                    } else {
                        Integer.parseInt((aDigits[1].replace("\r", "")).trim());
                    }

                    if (Dimension >= 3) {
                        if (!D3Utility.CheckValidCode(D3Utility.GetCodeFromMMDesc(strDigit))) {
                            General.PlayIncorrectSound(getApplicationContext());
                            return false;
                        }
                    } else {
                        if (!D2Utility.CheckValidCodeForSMS(D2Utility.GetCodeFromMMDesc(strDigit))) {
                            General.PlayIncorrectSound(getApplicationContext());
                            return false;
                        }
                    }
                }
            }

        }

        // Reached when every dashed line or piece parsed and its code passed; lines with no '-'
        // contribute nothing.
        return true;
    }
    /**
     * Takes the first character and returns an empty string; an empty input makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String get1DigitTrans(String aInput){
        String strDigit;

        strDigit = aInput.substring(0,0 + 1);
        General.isNumeric(strDigit);
        return "";
    }

    /**
     * True when the first character is numeric per General.isNumeric and the second is one of A,
     * W, S, M, F or B: "5A300" is true and "55A" is false. A one-character input with a numeric
     * first character throws StringIndexOutOfBoundsException at the second substring.
     */
    public boolean Is1DigitCode(String aInput){
        String strDigit;
        String strType;
        boolean blFlag=false ;

        strDigit = aInput.substring(0,0 + 1);
        if (General.isNumeric(strDigit)){
            strType = aInput.substring(1,1 + 1);
            switch (strType){
                case "A":
                case "W":
                case "S":
                case "M":
                case "F":
                case "B":
                    blFlag = true;
                    break;
                default:
                    blFlag=false;
            }
        }else {
            blFlag = false;
        }
        return blFlag;
    }

    /**
     * True when the first character is not numeric and either the first two characters are one of
     * the listed pairs or the first character is D or P. For example, "DE500" and "P100" are true,
     * while "XY1" and "12" are false. A one-character non-numeric input throws at substring(0,2).
     */
    public boolean Is2DigitCode(String aInput){
        String strCode;
        String strTemp;
        boolean blFlag=false;

        strCode = "";
        if (!General.isNumeric(aInput.substring(0,0+1))){

            strCode = aInput.substring(0,0+2);
            switch (strCode){
                case "NK":
                case "DE":
                case "DO":
                case "NN":
                case "EE":
                case "EO":
                case "OO":
                case "OE":
                    blFlag = true;
                    break;
                default:
                    blFlag = false;
            }

            // This switch only ever sets the flag, so a pair matched above is never cleared here.
            strTemp = aInput.substring(0,0+1);
            switch (strTemp){
                case "D":
                case "P":
                    blFlag = true;
                    break;
                default:
                    break;
            }

        }else{
            blFlag=false;
        }
        return blFlag;

    }

    /**
     * Examines only the single character at index 1: the result is true when that character is D
     * or P and false otherwise; an input shorter than two characters throws.
     */
    public boolean IsOtherCode(String aInput){
        String strTemp;
        boolean blFlag=true;

        strTemp = aInput.substring(1, 1 + 1);
        switch (strTemp) {
            case "NK":
            case "DE":
            case "DO":
            case "NN":
            case "EE":
            case "EO":
            case "OO":
            case "OE":
                blFlag = true;
                break;
            case "D":
            case "P":
                blFlag = true;
                break;
            default:
                blFlag = false;
                break;
        }
        return blFlag;

    }

    /**
     * Converts one code, obtained by passing aInput through D2Utility.GetCodeFromMMDesc, into
     * entries that each end with the system line separator. The entry forms are "NN-bet",
     * "NNR-bet", "NN-digits/bet", "NN-bet/bet2", and the K and KP forms. The first matching shape
     * wins, in the order R, KP, K, Is1DigitCode, Is2DigitCode, '|', then '-'. A failure returns
     * "ERROR:" plus the code, and any exception is reported the same way, so callers test for the
     * text "ERROR". A code matching no shape returns an empty string with no error.
     */
    private String getD2SMSTrans(String aInput){
        String strCode;
        String strD2Code;
        String strBet;
        String strBet2nd;
        String strErr;
        String strTemp;
        String aSubTemp[];
        String strResult="";
        int intBet=0;
        String aTemp[];

        strErr ="";
        strD2Code = D2Utility.GetCodeFromMMDesc(aInput);
        strResult = "";

        try {
            //Check R Format
            if (strD2Code.contains("R")){
                // split drops trailing empty strings, so "12R" yields one element and is rejected
                // below; with several R's, as in "12R100R5", only the text between the first two
                // R's becomes the bet.
                aTemp = strD2Code.split("R");
                if (aTemp.length > 1){
                    // Everything before the first R is the code part; one trailing '-', as in
                    // "12-R100", is removed.
                    strCode = aTemp[0].trim();

                    if (General.right(strCode,1).equals("-")){
                        strCode = strCode.substring(0, strCode.length() - 1);
                    }
                    //remove all spaces & weird space character
                    strTemp = aTemp[1].trim();
                    strTemp = strTemp.replace(" ","");
                    strTemp = strTemp.replace("\u00A0","");
                    strTemp = strTemp.trim();
                    strTemp = strTemp.replace("\r","");
                    strTemp = strTemp.replace(".","");
                    strTemp = strTemp.trim();
                    strTemp = strTemp.replace("-","");
                    strTemp = strTemp.replace(" ","");
                    strBet = strTemp;
                    // The bet has spaces, non-breaking spaces, carriage returns, dots and dashes
                    // removed before parsing, so " 1 000." and "1.000" both give 1000.
                    intBet = Integer.parseInt(strBet);

                    // Codes longer than two characters are lists or ranges, split by the first
                    // separator found in the order ',', '.', '/', ' ', then by '-', '=' or '*'.
                    if (strCode.length() > 2){
                        //strCode - 12,02
                        if (strCode.contains(",")){
                            // With a '-', the text after the first '-' is attached to every listed
                            // number: "12,34-56" gives "12-56/bet" and "34-56/bet", the second
                            // piece contributing only its first two characters.
                            if (strCode.contains("-")){
                                aSubTemp = strCode.split("-");
                                String strDigits;

                                // Exactly one '-' is allowed, so "12,34-5-6" is rejected.
                                if (aSubTemp.length == 2){
                                    strDigits = strCode.substring(strCode.indexOf("-") + 1);
                                    aSubTemp = strCode.split(",");
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim().replace("ALL","");
                                        strTemp = strTemp.replace("All","").trim();
                                        strTemp = strTemp.replace("all","").trim();
                                        // Each piece keeps its first two characters once any
                                        // ALL/All/all is removed; a piece shorter than two
                                        // characters makes substring throw, and the catch turns
                                        // the whole code into an error.
                                        strTemp = strTemp.substring(0,0+2);

                                        if (strTemp.length() > 0){
                                            if (General.isNumeric(strTemp)){
                                                strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                            }else{
                                                // One bad piece records the error and stops the
                                                // loop; the error then replaces the lines already
                                                // built.
                                                strErr = strD2Code + System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }

                            }else if (strCode.contains("=")){
                                // Same as the '-' case, but the trailing digits follow '=':
                                // "12,34=56" gives "12-56/bet" and "34-56/bet".
                                if (strCode.split("=").length == 2){
                                    String strDigits;

                                    strDigits = strCode.substring(strCode.indexOf("=") + 1);
                                    aSubTemp = strCode.split(",");
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim().replace("ALL","");
                                        strTemp = strTemp.replace("All","").trim();
                                        strTemp = strTemp.replace("all","").trim();
                                        strTemp = strTemp.substring(0,0+2);

                                        if (!strTemp.isEmpty()){
                                            if (General.isNumeric(strTemp)){
                                                strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                            }else{
                                                strErr = strD2Code + System.getProperty("line.separator");
                                                break;
                                            }

                                        }
                                    }
                                }else {
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }else {
                                // With no '-' or '=', each listed number becomes its own "NNR-bet"
                                // entry and at least three pieces are required: "12,34,56" with
                                // bet 100 gives "12R-100", "34R-100" and "56R-100", while "12,34"
                                // is rejected.
                                aSubTemp = strCode.split(",");
                                if (aSubTemp.length > 2){
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim();
                                        strTemp = strTemp.substring(0,0+2);
                                        if (General.isNumeric(strTemp)){
                                            strResult = strResult + strTemp + "R-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                        }else{
                                            strErr = strD2Code + System.getProperty("line.separator");
                                            break;
                                        }
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }
                        }else if (strCode.contains(".")){
                            // strCode - 12.02
                            if (strCode.contains("-")){
                                // Same rules as the ',' case with '.' as the separator: "12.34-56"
                                // gives "12-56/bet" and "34-56/bet".
                                aSubTemp = strCode.split("-");
                                String strDigits;


                                if (aSubTemp.length == 2){
                                    strDigits = strCode.substring(strCode.indexOf("-") + 1);
                                    // The dot is escaped because split takes a regular expression,
                                    // in which a bare "." would match every character.
                                    aSubTemp = strCode.split("\\.");
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim().replace("ALL","");
                                        strTemp = strTemp.replace("All","").trim();
                                        strTemp = strTemp.replace("all","").trim();
                                        strTemp = strTemp.substring(0,0+2);

                                        if (strTemp.length() > 0){
                                            if (General.isNumeric(strTemp)){
                                                strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                            }else {
                                                strErr = strD2Code + System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }

                            }else if (strCode.contains("=")){
                                if (strCode.split("=").length == 2){
                                    String strDigits;

                                    strDigits = strCode.substring(strCode.indexOf("=") + 1);
                                    aSubTemp = strCode.split("\\.");
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim().replace("ALL","");
                                        strTemp = strTemp.replace("All","").trim();
                                        strTemp = strTemp.replace("all","").trim();
                                        strTemp = strTemp.substring(0,0+2);

                                        if (strTemp.length() > 0){
                                            if (General.isNumeric(strTemp)){
                                                strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                            }else{
                                                strErr = strD2Code + System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                }else {
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }else {
                                // Three or more dotted numbers each become one "NNR-bet" entry;
                                // two are rejected.
                                aSubTemp = strCode.split("\\.");
                                if (aSubTemp.length > 2){
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim();
                                        strTemp = strTemp.substring(0,0+2);
                                        if (General.isNumeric(strTemp)){
                                            strResult = strResult + strTemp + "R-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                        }else{
                                            strErr = strD2Code + System.getProperty("line.separator");
                                            break;
                                        }
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }
                        } else if (strCode.contains("/")){
                            // strCode - 12/02
                            if (strCode.contains("-")){
                                // Same rules with '/' as the separator: "12/34-56" gives
                                // "12-56/bet" and "34-56/bet".
                                aSubTemp = strCode.split("-");
                                String strDigits;


                                if (aSubTemp.length == 2){
                                    strDigits = strCode.substring(strCode.indexOf("-") + 1);
                                    aSubTemp = strCode.split("/");
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim().replace("ALL","");
                                        strTemp = strTemp.replace("All","").trim();
                                        strTemp = strTemp.replace("all","").trim();
                                        strTemp = strTemp.substring(0,0+2);

                                        if (strTemp.length() > 0){
                                            if (General.isNumeric(strTemp)){
                                                strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                            }else {
                                                strErr = strD2Code + System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }

                            }else if (strCode.contains("=")){
                                if (strCode.split("=").length == 2){
                                    String strDigits;

                                    strDigits = strCode.substring(strCode.indexOf("=") + 1);
                                    aSubTemp = strCode.split("/");
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim().replace("ALL","");
                                        strTemp = strTemp.replace("All","").trim();
                                        strTemp = strTemp.replace("all","").trim();
                                        strTemp = strTemp.substring(0,0+2);

                                        if (strTemp.length() > 0){
                                            if (General.isNumeric(strTemp)){
                                                strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                            }else{
                                                strErr = strD2Code + System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                }else {
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }else {
                                // Three or more '/' separated numbers, as in "12/34/56", each
                                // become one "NNR-bet" entry.
                                aSubTemp = strCode.split("/");
                                if (aSubTemp.length > 2){
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim();
                                        strTemp = strTemp.substring(0,0+2);
                                        if (General.isNumeric(strTemp)){
                                            strResult = strResult + strTemp + "R-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                        }else{
                                            strErr = strD2Code + System.getProperty("line.separator");
                                            break;
                                        }
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }
                        }else if (strCode.contains(" ")){
                            // strCode - 12 02
                            if (strCode.contains("-")){
                                // Same rules with a space as the separator; aTemp[0] was only
                                // trimmed, so inner spaces remain to split on.
                                aSubTemp = strCode.split("-");
                                String strDigits;


                                if (aSubTemp.length == 2){
                                    strDigits = strCode.substring(strCode.indexOf("-") + 1);
                                    aSubTemp = strCode.split(" ");
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim().replace("ALL","");
                                        strTemp = strTemp.replace("All","").trim();
                                        strTemp = strTemp.replace("all","").trim();
                                        strTemp = strTemp.substring(0,0+2);

                                        if (strTemp.length() > 0){
                                            if (General.isNumeric(strTemp)){
                                                strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                            }else{
                                                strErr = strD2Code + System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }

                            }
                            else if (strCode.contains("=")){
                                if (strCode.split("=").length == 2){
                                    String strDigits;

                                    strDigits = strCode.substring(strCode.indexOf("=") + 1);
                                    aSubTemp = strCode.split(" ");
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim().replace("ALL","");
                                        strTemp = strTemp.replace("All","").trim();
                                        strTemp = strTemp.replace("all","").trim();
                                        strTemp = strTemp.substring(0,0+2);

                                        if (strTemp.length() > 0){
                                            if (General.isNumeric(strTemp)){
                                                strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                            }else{
                                                strErr = strD2Code + System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }
                                }else {
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }else {
                                // A list of three or more space-separated numbers gives "NNR-bet"
                                // entries; two numbers are rejected.
                                aSubTemp = strCode.split(" ");
                                if (aSubTemp.length > 2){
                                    for(String aValue:aSubTemp){
                                        strTemp = aValue.trim();
                                        strTemp = strTemp.substring(0,0+2);
                                        if (General.isNumeric(strTemp)){
                                            strResult = strResult + strTemp + "R-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                        }else{
                                            strErr = strD2Code + System.getProperty("line.separator");
                                            break;
                                        }
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }
                        }else {

                            // No list separator remains, so the code is split on '-' or '=', or
                            // read as two digits plus trailing text, unless it contains '*'.
                            if (!strCode.contains("*")){

                                // indexOf > 0 requires at least one character before the '-'.
                                if (strCode.indexOf("-") > 0){

                                    // strCode - 12=02
                                    if (strCode.contains("=")){
                                        // With both '-' and '=', the text after '=' is attached to
                                        // each '-' separated number: "12-34=56" gives "12-56/bet"
                                        // and "34-56/bet".
                                        if (strCode.split("=").length == 2){
                                            String strDigits;

                                            strDigits = strCode.substring(strCode.indexOf("=") + 1);
                                            aSubTemp = strCode.split("-");
                                            for(String aValue:aSubTemp){
                                                strTemp = aValue.trim().replace("ALL","");
                                                strTemp = strTemp.replace("All","").trim();
                                                strTemp = strTemp.replace("all","").trim();
                                                strTemp = strTemp.substring(0,0+2);

                                                if (strTemp.length() > 0){
                                                    if (General.isNumeric(strTemp)){
                                                        strResult = strResult + strTemp + "-" + strDigits + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                                    }else{
                                                        strErr = strD2Code + System.getProperty("line.separator");
                                                        break;
                                                    }
                                                }
                                            }
                                        }else {
                                            strErr = strD2Code + System.getProperty("line.separator");
                                        }
                                    }
                                    // strCode 12-01-02- is R-      345
                                    //         12-01-02    is R-      345
                                    else{
                                        aSubTemp = strCode.split("-");
                                        // With two parts, the left part is kept whole without a
                                        // digit check: "12-34" with bet 500 gives "12-34/500".
                                        if (aSubTemp.length == 2){
                                            String strLCode;
                                            String strDigits;

                                            strLCode = strCode.substring(0,strCode.indexOf("-"));
                                            strDigits = strCode.substring(strCode.indexOf("-") + 1);
                                            strResult = (strLCode + "-" + strDigits + "/" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                        }else {
                                            // Three or more parts become one "NNR-bet" entry per
                                            // part; a part shorter than two characters throws in
                                            // substring and the catch reports the whole code as an
                                            // error.
                                            if (aSubTemp.length > 2){
                                                String strResult1;

                                                for(String aValue:aSubTemp){
                                                    strResult1 = aValue.trim();
                                                    strResult1 = strResult1.substring(0,0+2);
                                                    if (strResult1.length() > 0){
                                                        if (General.isNumeric(strResult1)){
                                                            strResult = strResult + (strResult1 + "R-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                                        }else {
                                                            strErr = strD2Code + System.getProperty("line.separator");
                                                            break;
                                                        }
                                                    }
                                                }
                                            }else {
                                                strErr = strD2Code + System.getProperty("line.separator");
                                            }
                                        }
                                    }
                                }else if (strCode.indexOf("=") > 0){
                                    aSubTemp = strCode.split("=");
                                    if (aSubTemp.length == 2){
                                        String strLCode;
                                        String strDigits;

                                        strLCode = strCode.substring(0,strCode.indexOf("="));
                                        strDigits = strCode.substring(strCode.indexOf("=") + 1);
                                        strResult = (strLCode + "-" + strDigits + "/" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                    }else {
                                        if (aSubTemp.length > 2){
                                            String strResult1;

                                            for(String aValue:aSubTemp){
                                                strResult1 = aValue.trim();
                                                strResult1 = strResult1.substring(0,0+2);
                                                if (strResult1.length() > 0){
                                                    if (General.isNumeric(strResult1)){
                                                        strResult = strResult + (strResult1 + "R-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                                    }else {
                                                        strErr = strD2Code + System.getProperty("line.separator");
                                                        break;
                                                    }
                                                }
                                            }
                                        }else {
                                            strErr = strD2Code + System.getProperty("line.separator");
                                        }
                                    }
                                }else {
                                    // strCode = 0123 -> 01-23
                                    String strDigits;
                                    strDigits = strCode.substring(0, 0 + 2);
                                    // indexOf of the code's own first two characters is 0, so this
                                    // is the text from index 2 on. It is not checked to be
                                    // numeric: "12AB" gives "12-AB/bet".
                                    strBet = strCode.substring(strCode.indexOf(strCode.substring(0, 0 + 2)) + 2);
                                    if (General.isNumeric(strDigits)){
                                        strResult = (strDigits + "-" + strBet + "/" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                    }else {
                                        strErr = strD2Code + System.getProperty("line.separator");
                                    }
                                }
                            }else {
                                //strCode - 12*02
                                if (strCode.contains("-")){
                                    // Inside '*' lists, '-' or '=' attaches the trailing digits to
                                    // each number as in the ',' case; otherwise three or more
                                    // numbers give "NNR-bet" entries.
                                    if (strCode.split("-").length == 2){
                                        String strDigits;

                                        strDigits = strCode.substring(strCode.indexOf("-") + 1);
                                        // The '*' is escaped because split takes a regular
                                        // expression.
                                        aSubTemp = strCode.split("\\*");
                                        for(String aValue:aSubTemp){
                                            strTemp = aValue.trim().replace("ALL","");
                                            strTemp = strTemp.replace("All","").trim();
                                            strTemp = strTemp.replace("all","").trim();
                                            strTemp = strTemp.substring(0,0+2);
                                            if (strTemp.length() > 0){
                                                if (General.isNumeric(strTemp)){
                                                    strResult = strResult + (strTemp + "-" + strDigits + "/" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                                }else {
                                                    strErr = strD2Code + System.getProperty("line.separator");
                                                    break;
                                                }
                                            }
                                        }
                                    }else {
                                        strErr = strD2Code + System.getProperty("line.separator");
                                    }
                                }else if (strCode.contains("=")){
                                    if (strCode.split("=").length == 2){
                                        String strDigits;

                                        strDigits = strCode.substring(strCode.indexOf("=") + 1);
                                        aSubTemp = strCode.split("\\*");
                                        for(String aValue:aSubTemp){
                                            strTemp = aValue.trim().replace("ALL","");
                                            strTemp = strTemp.replace("All","").trim();
                                            strTemp = strTemp.replace("all","").trim();
                                            strTemp = strTemp.substring(0,0+2);
                                            if (strTemp.length() > 0){
                                                if (General.isNumeric(strTemp)){
                                                    strResult = strResult + (strTemp + "-" + strDigits + "/" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                                }else {
                                                    strErr = strD2Code + System.getProperty("line.separator");
                                                    break;
                                                }
                                            }
                                        }
                                    }else {
                                        strErr = strD2Code + System.getProperty("line.separator");
                                    }
                                }else {
                                    aSubTemp= strCode.split("\\*");
                                    if (aSubTemp.length > 2){
                                        String strResult1;

                                        for(String aValue:aSubTemp){
                                            strResult1 = aValue.trim();
                                            strResult1 = strResult1.substring(0,0+2);
                                            if (strResult1.length() > 0){
                                                if (General.isNumeric(strResult1)){
                                                    strResult = strResult + (strResult1 + "R-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                                }else {
                                                    strErr = strD2Code + System.getProperty("line.separator");
                                                    break;
                                                }
                                            }
                                        }
                                    }else {
                                        strErr = strD2Code + System.getProperty("line.separator");
                                    }
                                }
                            }
                        }
                    }else {
                        // A code of two characters or fewer is accepted only as exactly two
                        // digits: "12" gives "12R-bet", while "1" is rejected.
                        if ((General.isNumeric(strCode)) && (strCode.length() == 2)){
                            //strCode = 01
                            strResult = strCode + "R-" + String.valueOf(intBet) + System.getProperty("line.separator");
                        }else {
                            strErr = strD2Code + System.getProperty("line.separator");
                        }

                    }
                }else{
                    // No text after the R, as in "12R", leaves a single split element and is
                    // rejected.
                    strErr = strD2Code + System.getProperty("line.separator");
                }
            }else if (strD2Code.contains("KP")){
                // KP is tested before K because every KP code also contains K. Dashes, dots and
                // '=' are removed; the code is what precedes KP and the bet follows it. "5-KP-200"
                // becomes "5KP200" and gives "5KP-200", and the code part is not checked here.
                strTemp = strD2Code;
                strTemp = strTemp.replace("-","");
                strTemp = strTemp.replace(".","");
                strTemp = strTemp.replace("=","");
                strCode = strTemp.substring(0, (strTemp.indexOf("KP")));
                intBet = Integer.parseInt(((strTemp.substring(strTemp.indexOf("KP") + 2)).replace("\r","")).trim());
                strResult = strCode + "KP-" + String.valueOf(intBet) + System.getProperty("line.separator");
            }else if (strD2Code.contains("K")){
                // Same cleaning for K: "3.K=150" becomes "3K150" and gives "3K-150".
                strTemp = strD2Code;
                strTemp = strTemp.replace("-","");
                strTemp = strTemp.replace(".","");
                strTemp = strTemp.replace("=","");
                strCode = strTemp.substring(0, (strTemp.indexOf("K")));
                intBet = Integer.parseInt(((strTemp.substring(strTemp.indexOf("K")+1)).replace("\r","")).trim());
                strResult = strCode + "K-" + String.valueOf(intBet) + System.getProperty("line.separator");
            }else if (Is1DigitCode(strD2Code)){
                // For a one-digit code such as "5A-300", cleaning gives "5A300"; the first two
                // characters are the code and the rest the bet, giving "5A-300".
                strTemp = strD2Code;
                strTemp = strTemp.replace("-","");
                strTemp = strTemp.replace(".","");
                strTemp = strTemp.replace("=","");
                strCode = strTemp.substring(0, 0 + 2);
                strBet = strTemp.substring(2);
                intBet = Integer.parseInt((strBet.replace("\r","")).trim());
                strResult = (strCode + "-" + String.valueOf(intBet)) + System.getProperty("line.separator");
            }else {
                // strCode - 12 | 02
                if (Is2DigitCode(strD2Code)){
                    // Commas, dots and '=' all become '-', so the text before the first '-' is the
                    // code and the rest the bet: "DE=500" gives "DE-500". A code with none of
                    // these separators makes substring(0, -1) throw, and the catch reports it as
                    // an error.
                    strCode = strD2Code;
                    strCode = strCode.replace(",","-");
                    strCode = strCode.replace(".","-");
                    strCode = strCode.replace("=","-");
                    strBet = strCode.substring(0,0+strCode.indexOf("-"));
                    String strLBet = (strCode.substring(strCode.indexOf("-")+1)).replace("\r","");
                    intBet = Integer.parseInt(strLBet.trim());
                    strResult = (strBet + "-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                }else {
                    if (strD2Code.contains("|")){
                        // Each '|' piece must be "NN-bet" with a two-digit code, so
                        // "12-100|34-200" gives "12-100" and "34-200". One bad piece stops the
                        // loop and its error replaces the whole result.
                        aTemp = strD2Code.split("\\|");
                        for(String aValue:aTemp){
                            strTemp = aValue;
                            strTemp = strTemp.replace("ALL","");
                            strTemp = strTemp.replace("All","").trim();
                            strTemp = strTemp.replace("all","").trim();
                            strTemp =strTemp.trim();

                            if (strTemp.contains("-")){
                                strCode = strTemp.substring(0,strTemp.indexOf("-")).trim();
                                if (strCode.length() == 2 && General.isNumeric(strCode)){
                                    strBet = strTemp.replace("\r","").trim();
                                    strBet = strBet.substring(strTemp.indexOf("-") + 1);
                                    intBet = Integer.parseInt(strBet);
                                    if (General.isNumeric(strCode) && strCode.length() == 2){
                                        strResult = strResult + (strCode + "-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                    }else {
                                        strErr = strD2Code + System.getProperty("line.separator");
                                        break;
                                    }
                                }else{
                                    strErr = strD2Code + System.getProperty("line.separator");
                                    break;
                                }
                            }else {
                                strErr = strD2Code + System.getProperty("line.separator");
                                break;
                            }
                        }
                    }
                    else if (strD2Code.indexOf("-") > 0){
                        // A bet pair such as "12-100/200": the digits between '-' and '/' and
                        // those after '/' are parsed separately, giving "12-100/200". Leading
                        // zeros are dropped, so "12-0100/200" gives "12-100/200".
                        if (strD2Code.indexOf("/") > 0){
                            strCode = strD2Code.substring(0,strD2Code.indexOf("-")).replace("\\u00A0","");
                            if (strCode.length() == 2 && General.isNumeric(strCode)){
                                strBet = (strD2Code.replace("\r","").trim().substring(strD2Code.indexOf("-") + 1,strD2Code.indexOf("/")));
                                intBet = Integer.parseInt(strBet);
                                strBet2nd = strD2Code.replace("\r","").trim().substring(strD2Code.indexOf("/")+1);
                                int intBet2nd = Integer.parseInt(strBet2nd);
                                strResult = (strCode + "-" + String.valueOf(intBet) + "/" + String.valueOf(intBet2nd))+ System.getProperty("line.separator");
                            }else{
                                strErr = strD2Code + System.getProperty("line.separator");
                            }
                        }else {
                            // Three or more '-' parts, as in "12-34-56", become "12-0", "34-0" and
                            // "56-0", so every number gets a bet of 0.
                            aSubTemp = strD2Code.split("-");
                            if (aSubTemp.length > 2){
                                String strResult1;
                                for(String aValue:aSubTemp){
                                    strResult1 = aValue.replace("ALL","");
                                    strResult1 = strResult1.replace("All","").trim();
                                    strResult1 = strResult1.replace("all","").trim();
                                    strResult1 = strResult1.trim();
                                    strResult1 = strResult1.replace("\\u00A0","");
                                    strResult1 = strResult1.substring(0,0 + 2);
                                    if (General.isNumeric(strResult1) && strResult1.length() == 2){
                                        strResult = strResult + (strResult1 + "-" + String.valueOf(0)) + System.getProperty("line.separator");
                                    }else {
                                        strErr = strD2Code + System.getProperty("line.separator");
                                        break;
                                    }
                                }
                            }
                            else {
                                // A plain "NN-bet" pair: non-breaking spaces around the code and
                                // bet are removed before parsing, so "12-500" gives "12-500".
                                strBet = strD2Code;
                                strCode = (strBet.substring(0, 0 + strBet.indexOf("-"))).trim();
                                strCode = strCode.replace("\u00A0", "");
                                if (strCode.length() == 2 && General.isNumeric(strCode)){
                                    strBet = (strD2Code.replace("\r","").replace("\u00A0","").trim().substring(strD2Code.indexOf("-") + 1));
                                    strBet = strBet.replace("\u00A0","").trim();

                                    // Shows the bet text in a short toast each time this branch
                                    // runs, including runs started by keystrokes through the text
                                    // watcher.
                                    Toast.makeText(getApplicationContext(),strBet, Toast.LENGTH_SHORT).show();
                                    intBet = Integer.parseInt(strBet);
                                    strResult = (strCode + "-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                }else {
                                    strErr = strD2Code + System.getProperty("line.separator");
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception, such as NumberFormatException from a bet or
            // StringIndexOutOfBoundsException from a short piece, turns the result into "ERROR:"
            // plus the code.
            strResult = "ERROR:" + strD2Code;
        }

        // A recorded error wins over partial output, so one bad piece rejects every entry built
        // from the same code.
        if (!strErr.equals("")){
            strResult = "ERROR:" + strErr;
        }
        return strResult;
    }
    /**
     * Converts one code, upper-cased after D3Utility.GetCodeFromMMDesc, into three-digit entries
     * that end in line separators. It tries the R, '*', X, KP and K shapes in that order, and
     * finally '-'. Codes of three characters or fewer, once carriage returns are removed and the
     * text is trimmed, are rejected outright. Failures and exceptions return "ERROR:" plus the
     * code. A code that fits no shape, such as "123500" with no '-', returns an empty string.
     */
    private String getD3SMSTrans(String aInput){
        String strTemp;
        String strBet;
        String aTemp[] ;
        String aSubTemp[];
        String strResult = "";
        String strErr = "";
        String strCode ="" ;
        int intBet=0;
        String strLCode;
        String strD3Code;

        strD3Code = D3Utility.GetCodeFromMMDesc(aInput);
        strD3Code = strD3Code.toUpperCase();

        try{
            // "123" alone is rejected here, while "123R5" passes on to the R rules.
            if (strD3Code.replace("\r","").trim().length() > 3){

                //Check For R Format
                if (strD3Code.contains("R")){
                    aTemp = strD3Code.split("R");
                    if (aTemp.length > 1){
                        // The code part has '=' turned into '-' and dots removed; the bet after
                        // the first R has carriage returns, dashes and dots removed before
                        // parsing.
                        strCode = aTemp[0].trim().replace("=","-").replace(".","");
                        if (General.right(strCode,1).equals("-")){
                            strCode = strCode.substring(0,strCode.length() - 1);
                        }
                        intBet = Integer.parseInt(aTemp[1].replace("\r","").replace("-","").replace(".","").trim());
                        // Code parts of four or more characters carry a list or extra digits;
                        // shorter ones are taken as they are in the else branch.
                        if (strCode.length() > 3){
                            if (strCode.indexOf("-") > 0){
                                aSubTemp = strCode.split("-");
                                if (aSubTemp.length == 2){
                                    // With two parts, the left must be exactly three digits. A
                                    // numeric right side is kept as trailing digits, so "123-45"
                                    // with bet 100 gives "123-45/100"; otherwise the entry falls
                                    // back to "123R-100".
                                    strLCode = strCode.substring(0,strCode.indexOf("-"));
                                    strBet = strCode.substring(strCode.indexOf("-")+1);
                                    if (General.isNumeric(strLCode) && strLCode.length() == 3){
                                        if (General.isNumeric(strBet)){
                                            strResult = (strLCode + "-" + strBet + "/" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                        }else{
                                            strResult = (strLCode + "R-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                        }
                                    }else {
                                        strErr = strD3Code + System.getProperty("line.separator");
                                    }
                                }else {
                                    // Three or more parts each supply their first three characters
                                    // as one "xxxR-bet" entry: "123-456-789" with bet 50 gives
                                    // "123R-50", "456R-50" and "789R-50".
                                    if (aSubTemp.length > 2){
                                        for(String aValue:aSubTemp){
                                            strTemp = aValue.replace("ALL","");
                                            strTemp = strTemp.replace("All","").trim();
                                            strTemp = strTemp.replace("all","").trim();
                                            strTemp = strTemp.trim().substring(0,0+3);

                                            if (General.isNumeric(strTemp) && strTemp.length() == 3){
                                                strResult = strResult + (strTemp + "R-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                            }else {
                                                strErr = strD3Code + System.getProperty("line.separator");
                                                break;
                                            }
                                        }
                                    }else {
                                        strErr = strD3Code + System.getProperty("line.separator");
                                    }

                                }
                            }else {
                                if (!strCode.contains(".")){
                                    if (!(strCode.contains("*"))){
                                        // strCode = 12345 -> 123-45
                                        strLCode = strCode.substring(0,0+3);
                                        // The remainder after three characters is attached as
                                        // trailing digits without a numeric check, so "12345" with
                                        // bet 100 gives "123-45/100".
                                        strBet = strCode.substring(3);
                                        if (strBet.length() > 0){
                                            if (General.isNumeric(strLCode) && strLCode.length() == 3){
                                                strResult = (strLCode + "-" + strBet + "/" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                            }else {
                                                strErr = strD3Code + System.getProperty("line.separator");
                                            }
                                        }else {
                                            if (General.isNumeric(strLCode) && strLCode.length() == 3){
                                                strResult = (strLCode + "-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                            }else {
                                                strErr = strD3Code + System.getProperty("line.separator");
                                            }
                                        }
                                    }else {
                                        // A '*' list needs three or more pieces, each starting
                                        // with three digits: "123*456*789" gives one "xxxR-bet"
                                        // entry per number, and two pieces are rejected.
                                        aSubTemp = strCode.split("\\*");
                                        if (aSubTemp.length > 2){
                                            for(String aValue:aSubTemp){
                                                strTemp = aValue;
                                                strTemp = strTemp.replace("ALL","");
                                                strTemp = strTemp.replace("All","").trim();
                                                strTemp = strTemp.replace("all","").trim();
                                                strTemp = strTemp.trim().substring(0,0+3);
                                                if (General.isNumeric(strTemp) && strTemp.length() == 3){
                                                    strResult = strResult + (strTemp + "R-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                                }else {
                                                    strErr = strD3Code + System.getProperty("line.separator");
                                                    break;
                                                }
                                            }
                                        }else {
                                            strErr = strD3Code + System.getProperty("line.separator");
                                        }
                                    }
                                }else {
                                    aSubTemp = strCode.replace("...",".").replace("..",".").split(".");
                                    if (aSubTemp.length == 2){
                                        strLCode = strCode.substring(0,strCode.indexOf("."));
                                        strBet = strCode.substring(strCode.indexOf(".") + 1);
                                        strResult = (strLCode + "-" + strBet + "/" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                    }else{
                                        if (aSubTemp.length > 2){
                                            for(String aValue:aSubTemp){
                                                strTemp = (aValue.replace("ALL","")).replace("All","");
                                                strTemp = strTemp.replace("all","").trim();
                                                strTemp = strTemp.trim().substring(0,0+3);
                                                if (General.isNumeric(strTemp) && strTemp.length() == 3){
                                                    strResult = strResult + (strTemp + "R-" + String.valueOf(intBet)) + System.getProperty("line.separator");
                                                }else {
                                                    strErr = strD3Code + System.getProperty("line.separator");
                                                    break;
                                                }
                                            }
                                        }else{
                                            strErr = strD3Code + System.getProperty("line.separator");
                                        }
                                    }
                                }
                            }
                        }else {
                            // A code part of three characters or fewer, such as "123", is used
                            // without a digit check, giving "123R-bet".
                            strResult = strCode + "R-" + String.valueOf(intBet) + System.getProperty("line.separator");
                        }
                    }else{
                        // Nothing after the R leaves a single split element, and the code is
                        // rejected.
                        strErr = strD3Code + System.getProperty("line.separator");
                    }
                }
                else if (strD3Code.contains("*")){
                    // After '-', '.' and '=' are removed, the first three characters are the code
                    // and the rest must parse as the bet: "12*-500" becomes "12*500" and gives
                    // "12*-500". A '*' left after the third character makes the parse throw, and
                    // the catch reports an error.
                    strTemp = strD3Code;
                    strTemp = strTemp.replace("-","");
                    strTemp = strTemp.replace(".","");
                    strTemp = strTemp.replace("=","");
                    strCode = strTemp.substring(0, 3);
                    intBet = Integer.parseInt((strTemp.substring(3).replace("\r","")).trim());
                    strResult = strCode + "-" + String.valueOf(intBet) + System.getProperty("line.separator");
                }
                else if (strD3Code.contains("X")){
                    // split("X").length - 1 is taken as the count of X's, but split drops trailing
                    // empty strings. So "123X500" counts one and yields "123X-500", while "123X"
                    // counts zero and goes to the else branch, where "X" fails to parse as a bet.
                    if (strD3Code.split("X").length - 1 == 1){
                        strTemp = strD3Code;
                        strTemp = strTemp.replace("-","");
                        strTemp = strTemp.replace(".","");
                        strTemp = strTemp.replace("=","");
                        strCode = strTemp.substring(0,strTemp.indexOf("X"));
                        intBet = Integer.parseInt((strTemp.substring(strTemp.indexOf("X") + 1).replace("\r","")).trim());
                        strResult = strCode + "X-" + String.valueOf(intBet) + System.getProperty("line.separator");
                    }else {
                        // With two or more X's, the first three characters are the code and
                        // everything after them must parse as the bet.
                        strTemp = strD3Code;
                        strTemp = strTemp.replace("-","");
                        strTemp = strTemp.replace(".","");
                        strTemp = strTemp.replace("=","");
                        strCode = strTemp.substring(0, 3);
                        intBet = Integer.parseInt((strTemp.substring(3).replace("\r","")).trim());
                        strResult = strCode + "-" + String.valueOf(intBet) + System.getProperty("line.separator");
                    }
                }
                // KP
                else if(strD3Code.contains("KP")){
                    strTemp = strD3Code;
                    strTemp = strTemp.replace("-","");
                    strTemp = strTemp.replace(".","");
                    strTemp = strTemp.replace("=","");
                    // KP is tested before K because every KP code also contains K. The code before
                    // KP must be numeric: "123-KP-50" gives "123KP-50".
                    strCode = strTemp.substring(0,strTemp.indexOf("KP"));
                    intBet = Integer.parseInt((strTemp.substring(strTemp.indexOf("KP") + 2).replace("\r","")).trim());
                    if (General.isNumeric(strCode)){
                        strResult = strCode + "KP-" + String.valueOf(intBet) + System.getProperty("line.separator");
                    }else {
                        strErr = strD3Code + System.getProperty("line.separator");
                    }
                }
                // K
                else if (strD3Code.contains("K")){
                    strTemp = strD3Code;
                    strTemp = strTemp.replace("-","");
                    strTemp = strTemp.replace(".","");
                    strTemp = strTemp.replace("=","");
                    // Same cleaning for K: "123K=50" becomes "123K50" and gives "123K-50"; a
                    // non-numeric code is rejected.
                    strCode = strTemp.substring(0, strTemp.indexOf("K"));
                    intBet = Integer.parseInt((strTemp.substring(strTemp.indexOf("K") + 1).replace("\r","")).trim());
                    if (General.isNumeric(strCode)){
                        strResult = strCode + "K-" + String.valueOf(intBet) + System.getProperty("line.separator");
                    }else {
                        strErr = strD3Code + System.getProperty("line.separator");
                    }
                }else {

                    // Without a letter form, the code must have a '-' after at least one
                    // character; a code with none returns an empty result.
                    if (strD3Code.indexOf("-") > 0){
                        if (strD3Code.indexOf("/") > 0){
                            strCode = (strD3Code.substring(0,strD3Code.indexOf("-")));
                            if (strCode.length() == 3 && General.isNumeric(strCode)){
                                // The first bet is parsed and turned back into text, dropping
                                // leading zeros: "123-0100/200" gives "123-100/200".
                                strBet = String.valueOf(Integer.parseInt((strD3Code.replace("\r","").trim()).substring(strD3Code.indexOf("-") + 1,strD3Code.indexOf("/"))));
                                intBet = Integer.parseInt((strD3Code.replace("\r","").trim()).substring(strD3Code.indexOf("/") + 1));
                                if (General.isNumeric(strCode) && strCode.length() == 3){
                                    strResult = strCode + "-" + strBet + "/" + String.valueOf(intBet) + System.getProperty("line.separator");
                                }else {
                                    strErr = strD3Code + System.getProperty("line.separator");
                                }
                            }else {
                                strErr = strD3Code + System.getProperty("line.separator");
                            }
                        }else {
                            // Three or more '-' parts give one "xxx-0" entry each: "123-456-789"
                            // gives "123-0", "456-0" and "789-0".
                            aSubTemp = strD3Code.split("-");
                            if (aSubTemp.length > 2){
                                for(String aValue:aSubTemp){
                                    strTemp = aValue.replace("ALL","");
                                    strTemp = strTemp.replace("All","").trim();
                                    strTemp = strTemp.replace("all","").trim();
                                    strTemp = strTemp.trim().substring(0,0+3);
                                    if (General.isNumeric(strTemp) && strTemp.length() == 3){
                                        strResult = strResult + (strTemp + "-" + String.valueOf(0)) + System.getProperty("line.separator");
                                    }else {
                                        strErr = strD3Code + System.getProperty("line.separator");
                                        break;
                                    }
                                }
                            }else {
                                // A single "xxx-bet" pair needs a three-digit code: "123-500"
                                // gives "123-500".
                                strCode = (strD3Code.substring(0,strD3Code.indexOf("-"))).trim();
                                if (strCode.length() == 3 && General.isNumeric(strCode)){
                                    intBet = Integer.parseInt((strD3Code.replace("\r","").trim()).substring(strD3Code.indexOf("-") + 1));
                                    if (General.isNumeric(strCode) && strCode.length() == 3){
                                        strResult = strCode + "-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                    }else {
                                        strErr = strD3Code + System.getProperty("line.separator");
                                    }
                                }else{
                                    strErr = strD3Code + System.getProperty("line.separator");
                                }
                            }
                        }
                    }
                }
            }else{
                // Reached for codes of three characters or fewer.
                strResult = "ERROR:" + strD3Code;
            }
        }catch (Exception e){
            // Exceptions from parsing, or from substring on short pieces, become "ERROR:" plus the
            // code.
            strResult = "ERROR:" + strD3Code;
        }

        // strErr starts as the literal "" and is only assigned non-empty text, so any recorded
        // error replaces the partial result.
        if (strErr != ""){
            strResult = "ERROR:" + strErr;
        }

        return strResult;
    }

    /**
     * Rebuilds the whole preview from the input box, one line at a time. Each line is reduced to a
     * description and turned into a code by D2Utility or D3Utility, as Dimension selects. The code
     * is then dispatched on its characters, either to a simple split here or to getD2SMSTrans or
     * getD3SMSTrans. Converted entries are concatenated, and lines that fail or throw go to the
     * unknown list without stopping the other lines.
     */
    private void PrepareSMSV2() {
        String strSMS = txtSMSInput.getText().toString();

        String[] aLines;
        String strNewSMS = "";
        String strUnknown = "";
        String strTemp="";
        String strDesc="";
        String strCode="";
        String[] aValues;
        int intBet=0;

        // Splitting on "\n" leaves any "\r" at the end of each line, which the steps below strip.
        aLines = strSMS.split("\n");

        for(String aLine:aLines){
            try{
                // Blank lines and single characters, such as a lone "#", are skipped and appear in
                // neither list.
                if (aLine.length() > 1){
                    // A leading '#' marks the first line: the rest is the description with ".."
                    // collapsed to ".", so "#12..500" gives "12.500".
                    if (aLine.charAt(0) == '#'){
                        strDesc = aLine.substring(1).replace("\r","").replace("..",".");
                        strDesc = (strDesc.replace("\r","")).trim();
                    }else{
                        // A trailing '#' marks the last line, and here ".." becomes '-' instead,
                        // so "12..500#" gives "12-500".
                        if (General.right(aLine.replace("\r","").trim(), 1).equals("#")){
                            strTemp = aLine.replace("\r","").trim();
                            strDesc = strTemp.substring(0,strTemp.length() - 1);
                            strDesc = strDesc.replace("..","-").trim();
                        }else{
                            // Other lines turn ".." and "==" into '-' and drop every '#', so
                            // "12==500" gives "12-500".
                            strTemp = aLine.replace("\r","");
                            strTemp = strTemp.replace("..", "-");
                            strTemp = strTemp.replace("==","-");
                            strTemp =  strTemp.replace("#","");
                            strDesc = strTemp.trim();
                        }
                    }

                    // Below 3 the D2Utility rules apply; the description is upper-cased before the
                    // code lookup.
                    if (Dimension < 3){
                        strCode = D2Utility.GetCodeFromMMDesc(strDesc.toUpperCase());
                        // An empty code makes substring throw, and the catch at the end of the
                        // loop then lists the line as unknown.
                        if (General.isNumeric(strCode.substring(0,1))){
                            // R forms are checked first, so a line that also holds '|' or '=' is
                            // still handled as an R code. The ® sign and (R) or (r) are normalized
                            // to R before conversion.
                            if ((strCode.contains("R")) || (strCode.contains("r")) || (strCode.contains("®"))){
                                strCode = strCode.replace('r','R');
                                strCode = strCode.replace("®","R");
                                strCode = strCode.replace("(R)","R");
                                strCode = strCode.replace("(r)","R");
                                strTemp = getD2SMSTrans(strCode);
                                // The raw input line, not the code, goes to the unknown list.
                                if (strTemp.contains("ERROR")){
                                    strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                }else{
                                    strNewSMS = strNewSMS + strTemp;
                                }
                            }
                            else if (strCode.contains("|")){
                                // Each '|' piece is converted separately. The first failing piece
                                // lists the whole line as unknown and stops the loop, but pieces
                                // already converted stay in the preview.
                                aValues = strCode.split("\\|");
                                for(String aValue:aValues){
                                    strTemp = aValue.replace("\u00A0","");
                                    strTemp = getD2SMSTrans(strTemp);
                                    if (strTemp.contains("ERROR")){
                                        strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                        break;
                                    }else{
                                        strNewSMS = strNewSMS + strTemp;
                                    }
                                }
                            }
                            else if (strCode.contains("=")){
                                // A simple "code=bet" pair: "==" collapses first, only the first
                                // two parts are used and the code is not checked, so "12=500"
                                // gives "12-500".
                                aValues = strCode.replace("==","=").split("=");
                                if(aValues.length > 1){
                                    strCode = aValues[0].trim();
                                    intBet = Integer.parseInt(aValues[1].replace("\r","").trim());
                                    strNewSMS = strNewSMS + strCode + "-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                }else {
                                    strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                }
                            }
                            else if (strCode.contains(".")){
                                // Same for a dotted pair: "12.500" gives "12-500", while a
                                // non-integer bet throws and the line is listed as unknown.
                                aValues = strCode.replace("..",".").split("\\.");
                                if (aValues.length > 1){
                                    strCode = aValues[0].trim();
                                    intBet = Integer.parseInt((aValues[1].trim()).replace("\r","").trim());
                                    strNewSMS = strNewSMS + strCode + "-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                }else {
                                    strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                }
                            }

                            else if (strCode.contains("-") && strCode.contains("/")){
                                //12-100/200
                                strTemp = strCode.substring(0,strCode.indexOf("-"));
                                // The code before '-' must be two digits. The two bets are copied
                                // as text without parsing, so "12-100/200" gives "12-100/200".
                                if (strTemp.length()==2 && General.isNumeric(strTemp)){
                                    strTemp = (strCode.replace("\r","").trim()).substring(strCode.indexOf("-")+1,strCode.indexOf("/"));
                                    String strTempWin = (strCode.replace("\r","").trim()).substring(strCode.indexOf("/")+1);
                                    strNewSMS = strNewSMS + strCode.substring(0,0+2) + "-" +  strTemp + "/" + strTempWin + System.getProperty("line.separator");
                                }else{
                                    strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                }
                            }

                            else if (strCode.indexOf("/") > 0){
                                // A '/' without '-' splits the code into parts converted one by
                                // one, with the same partial output on failure as the '|' case.
                                aValues = strCode.split("/");
                                for(String aValue:aValues){
                                    String strNewSMSL = getD2SMSTrans(aValue);
                                    if (strNewSMSL.contains("ERROR")){
                                        strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                        break;
                                    }else {
                                        strNewSMS = strNewSMS + strNewSMSL ;
                                    }
                                }

                            }else {
                                // Everything else, such as "12-500", goes through getD2SMSTrans.
                                strTemp = getD2SMSTrans(strCode);

                                if (strTemp.contains("ERROR")){
                                    // Unlike the other branches, the unknown list here receives
                                    // the error payload, the converted code, rather than the raw
                                    // line.
                                    strUnknown = strUnknown + (strTemp.replace("ERROR:","")) + System.getProperty("line.separator");
                                }else {
                                    strNewSMS = strNewSMS + strTemp;
                                }
                            }
                        }else if (Is2DigitCode(strCode)){
                            strTemp = getD2SMSTrans(strCode);
                            if (strTemp.contains("ERROR")){
                                strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                            }else{
                                strNewSMS = strNewSMS + strTemp;
                            }
                        }else{
                            strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                        }
                    }else {
                        // From 3 up the D3Utility rules apply, with checks in the order R, '=',
                        // '|', '*', X, then getD3SMSTrans.
                        strCode = D3Utility.GetCodeFromMMDesc(strDesc.toUpperCase());
                        if (General.isNumeric(strCode.substring(0,1))){
                            if ((strCode.contains("R")) || (strCode.contains("r")) || (strCode.contains("®"))){
                                strCode = strCode.replace('r','R');
                                strCode = strCode.replace("®","R");
                                strCode = strCode.replace("(R)","R");
                                strCode = strCode.replace("(r)","R");
                                strTemp = getD3SMSTrans(strCode);
                                if (strTemp.contains("ERROR")){
                                    strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                }else{
                                    strNewSMS = strNewSMS + strTemp;
                                }
                            }
                            else if (strCode.contains("=")){
                                // Splits on '=' without collapsing "==", so "123=500" gives
                                // "123-500"; an empty part after the first '=' fails to parse and
                                // the line is listed as unknown.
                                aValues = strCode.split("=");
                                if (aValues.length > 1){
                                    strCode = aValues[0].trim();
                                    intBet = Integer.parseInt((aValues[1].trim()).replace("\r","").trim());
                                    strNewSMS = strNewSMS + strCode + "-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                }else{
                                    strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                }
                            }
                            else if (strCode.contains("|")){
                                aValues = strCode.split("\\|");
                                for(String aValue:aValues){
                                    strTemp = getD3SMSTrans(aValue);
                                    if (strTemp.contains("ERROR")){
                                        strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                        break;
                                    }else {
                                        strNewSMS = strNewSMS + strTemp;
                                    }
                                }
                            }
                            else if (strCode.contains("*")){
                                // Same rule as the '*' branch in getD3SMSTrans: after removing
                                // '-', '.' and '=', the first three characters are the code and
                                // the rest is the bet.
                                strTemp = strCode;
                                strTemp = strTemp.replace("-","");
                                strTemp = strTemp.replace(".","");
                                strTemp = strTemp.replace("=","");
                                strCode = strTemp.substring(0, 0 + 3);
                                intBet = Integer.parseInt((strTemp.substring(3).replace("\r","")).trim());
                                strNewSMS = strNewSMS + strCode + "-" + String.valueOf(intBet) + System.getProperty("line.separator");
                            }
                            else if (strCode.contains("X")){
                                // Mirrors the X handling in getD3SMSTrans: a single X gives
                                // "codeX-bet", so "123X500" gives "123X-500".
                                if ((strCode.split("X").length - 1) == 1){
                                    strTemp = strCode;
                                    strTemp = strTemp.replace("-","");
                                    strTemp = strTemp.replace(".","");
                                    strTemp = strTemp.replace("=","");
                                    strCode = strTemp.substring(0,strTemp.indexOf("X"));
                                    intBet = Integer.parseInt((strTemp.substring(strTemp.indexOf("X") + 1).replace("\r","")).trim());
                                    strNewSMS = strNewSMS + strCode + "X-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                }else{
                                    strTemp = strCode;
                                    strTemp = strTemp.replace("-","");
                                    strTemp = strTemp.replace(".","");
                                    strTemp = strTemp.replace("=","");
                                    strCode = strTemp.substring(0, 0 + 3);
                                    intBet = Integer.parseInt((strTemp.substring(3).replace("\r","")).trim());
                                    strNewSMS = strNewSMS + strCode + "-" + String.valueOf(intBet) + System.getProperty("line.separator");
                                }
                            }
                            else{
                                strTemp = getD3SMSTrans(strCode);
                                if (strTemp.contains("ERROR")){
                                    strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                                }
                                else {
                                    strNewSMS = strNewSMS + strTemp;
                                }
                            }
                        }else{
                            // A code that starts with a non-digit still goes through
                            // getD3SMSTrans, whereas the D2 path first requires Is2DigitCode.
                            strTemp = getD3SMSTrans(strCode);
                            if (strTemp.contains("ERROR")){
                                strUnknown = strUnknown + aLine + System.getProperty("line.separator");
                            }else{
                                strNewSMS = strNewSMS + strTemp;
                            }
                        }
                    }
                }
            }
            catch (Exception e){
                // An exception in one line lists that raw line as unknown, and the loop continues
                // with the next line.
                strUnknown = strUnknown + aLine + System.getProperty("line.separator");
            }

        }

        // The markers are written even when nothing converted, giving "##", which CheckSMS
        // rejects.
        txtSMS.setText("#" + strNewSMS + "#");

        if (strUnknown.length() > 0){
            txtUnknown.setText(strUnknown);
            txtUnknown.setVisibility(View.VISIBLE);
        }else {
            txtUnknown.setVisibility(View.GONE);
        }
    }



    /**
     * Wraps the raw input in '#' markers without converting any line: "12-500" becomes "#12-500#",
     * and "#12-500" gets a closing '#' appended. Text that already holds two '#' is written
     * unchanged.
     */
    private void PrepareSMS(){
        String strSMS="";
        strSMS = txtSMSInput.getText().toString();

        if (strSMS.indexOf("#") >= 0){
            // Index of the second '#', measured from just after the first one; it is negative when
            // there is only one '#'.
            int intNextIndex = (strSMS.substring(strSMS.indexOf("#") + 1)).indexOf("#");
            if (intNextIndex < 0){
                strSMS = strSMS + "#";
            }else if (intNextIndex == strSMS.length()){
                strSMS = "#" + strSMS;
            }
        }else{
            strSMS= "#" + strSMS + "#";
        }

        txtSMS.setText(strSMS);
    }




    /**
     * Returns the preview text, '#' markers included, under the SMSData extra with RESULT_OK, so
     * the caller receives the converted entries rather than what was typed.
     */
    private void SendInfoToMain(){
        Intent myIntent = new Intent();

        myIntent.putExtra("SMSData", txtSMS.getText().toString());

        // setResult must come before finish() for the caller to receive the data.
        setResult(RESULT_OK,myIntent);

        finish();
    }



}
