/*
 * Full-screen activity with no title bar that shows the service-agreement notice in five text
 * views. It adds itself to ApplicationConfig.pendingList and gives the confirm button a
 * ProtocolCloseListener. The first back press finishes it.
 */
package com.melnorel.activity.ipos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class Show_Protocol extends BaseActivity
{

    private ApplicationConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws when the title
        // bar is removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_protocol);
        TextView line_1 = (TextView) findViewById(R.id.line_1);

        config = (ApplicationConfig)getApplication();
        // The static pendingList keeps a reference to this activity, and this class never removes
        // it.
        ApplicationConfig.pendingList.add(this);

        line_1.setText("尊敬的用户：");
        TextView line_2 = (TextView) findViewById(R.id.line_2);
        line_2.setText("   您好！您将在此与本公司签订《手机支付业务客户服务协议》（以下简称“本协议”），您相关的权利义务将在本协议中进行约定。同时提醒您注意本协议第六条关于免责条款的约定。");
        TextView line_3 = (TextView) findViewById(R.id.line_3);
        line_3.setText("友好提示：");
        TextView line_4 = (TextView) findViewById(R.id.line_4);
        line_4.setText("    您应具有完全的民事行为能力。本公司不为无民事行为能力或限制民事行为能力人提供本服务。");
        TextView line_5 = (TextView) findViewById(R.id.line_5);
        line_5.setText("    在签署本协议前，请您仔细阅读本协议条款，如您对本协议第六条涉及免除或者限制本公司责任的内容有疑义，请致电10086。");

        Button closeHelp = (Button) findViewById(R.id.confirm);
        closeHelp.setOnClickListener(new ProtocolCloseListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        // Only the first back press, with repeat count 0, finishes the activity. Repeats from a
        // held key fall through.
        if ((keyCode == KeyEvent.KEYCODE_BACK )&& (event.getRepeatCount() == 0))
        {
            finish();
            return true;
        }
        // Returning false without calling super.onKeyDown skips the base class's key handling for
        // every key except the first back press.
        return false;
    }

}
