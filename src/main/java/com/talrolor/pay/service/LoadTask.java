/*
 * Runs one signed request on an AsyncTask. onPreExecute builds the progress dialog, doInBackground
 * checks for an enabled network type and calls SignedHttpClient.post with the Hashtable passed to
 * execute, and onPostExecute sends the reply to the caller's PayMessageHandler as a Message whose
 * what is the result code. The code is kept in a field written on the background thread and read
 * in onPostExecute. The message and the cancel flag must be set before execute, since onPreExecute
 * reads them.
 */
package com.talrolor.pay.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

public final class LoadTask extends AsyncTask
{
    private Context context = null;
    private String requestName;
    private String message;
    private PayMessageHandler callback;
    private ProgressDialog progressDialog;
    /**
     * silent keeps the dialog hidden, notCancelable blocks cancelling it, and noKeyListener leaves
     * out the back and search key blocker; all three start false.
     */
    private boolean silent, notCancelable, noKeyListener = false;
    /**
     * Sent as Message.what: 0 for a non-empty reply, 4 for an empty reply or any exception, 10
     * when no enabled network is found.
     */
    private int resultCode;
    public LoadTask(Context context, PayMessageHandler callback, String requestName)
    {
        this.context = context;
        this.callback = callback;
        this.requestName = requestName;
    }
    
    public LoadTask(Context context,PayMessageHandler callback,String requestName,boolean silent)
    {
    this.context=context;
    this.callback=callback;
    this.requestName=requestName;
    this.silent=silent;
    }


    public LoadTask(Boolean noKeyListener,Context context,PayMessageHandler callback,String requestName)
    {
    this.context=context;
    this.callback=callback;
    this.requestName=requestName;
    this.noKeyListener=noKeyListener.booleanValue();
    }

    private Hashtable requestInBackground(Hashtable... values)
    {
        Hashtable requestHashtable= null;
        try
        {
            // A network type of -1 means none of the enabled types is available; the request is
            // skipped and null is returned with code 10.
            if(PayUtil.detectNetworkType(context, ApplicationConfig.ENABLED_NET_TYPES)==-1)
            {
                System.out.println("无网络当前手机");
                resultCode = 10;
            }
            else// 网络判断
            {
                // Only the first map is sent. If post throws, or returns null so size() throws,
                // the catch sets code 4 and null is returned.
                requestHashtable = SignedHttpClient.post(this.requestName,values[0]);
                if (requestHashtable.size()==0)
                {
                    resultCode = 4;
                }
                else resultCode = 0;
            }
        }
        catch (Exception exception)
        {
            resultCode = 4;
        }
        return requestHashtable;
    }

    public final void setNotCancelable()
    {
        this.notCancelable=true;
    }
    public final void setMessage(String message)
    {
        this.message=message;
    }
    public final void setProgressMessage(String message) { setMessage(message); }
    public final void setLoadingMessage(String message) { setMessage(message); }
    @Override
    protected final Object doInBackground(Object... params)
    {
        // execute must receive the request Hashtable as its first argument.
        return this.requestInBackground((Hashtable) params[0]);
    }
    @Override
    protected final void onCancelled()
    {
        super.onCancelled();       
        cancel(true);
    }
    @Override
    protected final void onPostExecute(Object result)
    {
    // The callback always gets a message, even on failure; obj is null for code 10 and for
    // exceptions, so what tells the receiver whether obj holds a reply.
    Hashtable returnDate=(Hashtable)result;
    super.onPostExecute(returnDate);  
    Message msg=new Message();
    msg.obj= returnDate;
    msg.what=resultCode;
    callback.sendMessage(msg);
    // The dialog was shown only when not silent, so it is dismissed only then.
    if(!silent)progressDialog.dismiss();
    }
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCanceledOnTouchOutside(false);
        // By default back and search are swallowed, so the user cannot close the dialog while the
        // request runs.
        if(!noKeyListener)progressDialog.setOnKeyListener(new ProgressKeyListener(this));
        if(notCancelable)progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        if(!silent)progressDialog.show();
        // The custom layout becomes the dialog's content after show, with the message written into
        // its own title view.
        View v = LayoutInflater.from(context).inflate(R.layout.my_progress_dialog, null);
        progressDialog.setMessage(message);
        ((TextView)v.findViewById(R.id.oaprogresstitle)).setText(message);
        progressDialog.setContentView(v);
    }


}
