/*
 * Requests storage read and write permission through a headless Fragment added to the given
 * Activity, and reports one Boolean to a caller's callback. requestPermission stores the callback
 * in a static field before adding the fragment. On API 23 and up, onActivityCreated starts the
 * system request and onRequestPermissionsResult reports the outcome. Both paths then clear the
 * callback and remove the fragment. A second request made before the first finishes overwrites the
 * stored callback.
 */
package com.cydator.sdk.feature.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.cydator.sdk.common.base.log.GameHelperInnerLog;

@SuppressLint("NewApi")
public class GmStoragePermissionFragment extends Fragment{

    /**
     * onRequestPermissionsResult compares incoming results against this code and acts only on a
     * match.
     */
    private final int requestCode = 522;
    /**
     * The field is static because requestPermission builds the fragment with the no-argument
     * constructor and hands it nothing.
     */
    private static GmOnPermissionResult  gmOnPermissionResult;

    public static void requestPermission(Activity activity, GmOnPermissionResult gmOnPermissionResult){
        GmStoragePermissionFragment.gmOnPermissionResult = gmOnPermissionResult;
        // Tagged with the activity's local class name; commitAllowingStateLoss lets the add go
        // through even after the activity has saved its state.
        activity.getFragmentManager().beginTransaction().add(new GmStoragePermissionFragment(), activity.getLocalClassName()).commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Below API 23 permissions are granted at install time, so the result is delivered at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            GameHelperInnerLog.d(">>>>>>>>>>>>>>>>>>>开始申请权限 requestCoe " + requestCode);
            requestPermissions(PERMISSIONS_STORAGE, requestCode);
        } else {
            if (gmOnPermissionResult != null)
                gmOnPermissionResult.permissionResult(true);
            gmOnPermissionResult = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }


    /**
     * Returns true below API 23, or when both storage permissions are granted; if either is
     * missing it returns false.
     */
    private boolean checkSelfPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        GameHelperInnerLog.d("PermissionFragment onActivityResult: ");
        if (this.requestCode == requestCode){

            if (gmOnPermissionResult != null)
                gmOnPermissionResult.permissionResult(checkSelfPermission());

            GameHelperInnerLog.d("PermissionFragment onActivityResult: checkSelfPermission " + checkSelfPermission());
            // Clearing the callback and removing the fragment means each request reports only
            // once.
            gmOnPermissionResult = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Gets true only when the storage permissions are held.
     */
    public interface GmOnPermissionResult{
        void permissionResult(Boolean result);
    }

}
