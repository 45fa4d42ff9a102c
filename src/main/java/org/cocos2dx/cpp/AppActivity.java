/*
 * Cocos2d-x game activity that, after the base onCreate, hands itself to DeviceLibrary and hands
 * itself and mFrameLayout to AdmobLibrary. It then relays resume, pause and destroy to
 * AdmobLibrary, each after the matching base call.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import cn.fenvotor.toolkit.AdmobLibrary;
import cn.fenvotor.toolkit.DeviceLibrary;

//The game's activity: starts the toolkit and forwards its lifecycle
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceLibrary.initData(this);
        AdmobLibrary.initData(this, mFrameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdmobLibrary.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdmobLibrary.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdmobLibrary.onDestroy();
    }
}
