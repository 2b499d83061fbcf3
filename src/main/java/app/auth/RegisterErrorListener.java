package app.auth;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a failed registration request into toast messages.
 */
public class RegisterErrorListener implements d.a.c.j.a_2 {
    public final RegisterTask registerTask;

    public RegisterErrorListener(RegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.d("TAG","onErrorResponse: "+error);

        // When error.k is present and its a equals 400, the bytes in b are decoded with the
        // default charset and parsed for "msg". If parsing fails or the key is absent, this branch
        // shows nothing.
        if (error.k != null && error.k.a == 400) {
                String body= new String(error.k.b) ;
                String responseError = null;
                Log.e("respo",body);
                try {
                    responseError = new JSONObject(body).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (responseError != null) {
                   Toast.makeText(registerTask.context,responseError,Toast.LENGTH_LONG).show();
               }

        }
        // This check runs regardless of the branch above, so one error can produce two toasts. The
        // first matching type wins, and unlisted types get no toast here.
        if (error instanceof d.a.c.n.c_2) {
            Toast.makeText(registerTask.context,"No Internet Connection .Please try again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof d.a.c.n.b_2) {
            Toast.makeText(registerTask.context,"Network Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof d.a.c.n.e_2) {
            Toast.makeText(registerTask.context,"Server Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof d.a.c.n.a_2) {
            Toast.makeText(registerTask.context,"Authentication Failure.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof d.a.c.n.d_2) {
            Toast.makeText(registerTask.context,"Parse Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof d.a.c.n.f_2) {
            Toast.makeText(registerTask.context,"TimeOut Error.Please Try Again",Toast.LENGTH_SHORT).show();
       }
    }
}
