/*
 * Copies the bundled book database into place in the background, once per install. The firstTime2
 * preference marks that the copy is done, so later loads skip it. The loader returns the result
 * field, which starts as true, so callers mainly learn that loading has finished.
 */
package com.obvozo.AlFouaed;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.preference.PreferenceManager;

public class BookLoader extends AsyncTaskLoader<Boolean> {

    Context context;
    Boolean result = true;

    public BookLoader(Context context) {
        super(context);
    }

    @Override
    public Boolean loadInBackground() {
        this.context = getContext();
        DatabaseHelper myDbHelper = new DatabaseHelper(context);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        boolean bookCopied = settings.getBoolean("firstTime2", false);
        if (!bookCopied){
            myDbHelper.createDatabase();
            try
            {
                myDbHelper.openDatabase();
            }catch(SQLException sqle){
                throw sqle;
            }finally{
                myDbHelper.close();
            }
            SharedPreferences.Editor editor = settings.edit();
            // The flag is written only after the copy and open succeed, since a thrown error skips
            // these lines and the copy is retried on the next load.
            editor.putBoolean("firstTime2", true);
            editor.commit();
        }








        return result;
    }
    @Override
    protected void onStartLoading() {
        // initLoader does not run loadInBackground on its own, so forceLoad starts the background
        // work each time loading starts.
        forceLoad();
    }
}
