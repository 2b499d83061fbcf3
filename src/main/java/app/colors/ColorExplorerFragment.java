/*
 * Shows a palette of paint colours in nine tabs and returns the tapped colour's RGB to the host
 * activity. onCreateView binds the tab views and parses the bundled raw colors JSON into
 * allColors. groupColorsByParent then splits that list by parent code and clicks the red tab,
 * which runs onClick and buildColorGrid to draw the first grid. onCreateView also shows a notice
 * dialog and sends an authenticated GET whose response fills selectedColorLayout with named rows.
 * All state lives in fields assigned in onCreateView, so the listeners and helper methods depend
 * on that method having run first.
 */
package app.colors;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.model.ColorEntry;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;
import com.dratevan.paintvisualizer.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import network.requests.RequestQueueFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the one click listener for all nine tab layouts; onClick tells them apart by comparing
 * the clicked view against the stored layout fields.
 */
public class ColorExplorerFragment extends Fragment implements View.OnClickListener{
    /**
     * Bearer token that getHeaders reads, so it has to be assigned before the request is queued,
     * as onCreateView does.
     */
    public String accessToken;
    /**
     * Holds the last row inflated by the network response handler; each new row overwrites the
     * reference.
     */
    public LinearLayout childLayout;
    /**
     * selectedColorLayout receives rows from the network response and rootLayout receives the grid
     * cards; the other nine are the tab buttons wired to onClick.
     */
    public LinearLayout selectedColorLayout,rootLayout,redLayout,greenLayout,blueLayout,violetLayout,yellowLayout,whiteLayout,abLayout,orLayout,neutralLayout;
    /**
     * Tab labels whose backgrounds onClick swaps to mark which tab is active.
     */
    public TextView redText, greenText, blueText, violetText, yellowText, whiteText, abText, orText, neutralText;
    /**
     * allColors holds every entry from the raw file in file order; the other nine hold its subsets
     * by parent code, filled by groupColorsByParent.
     */
    public List<ColorEntry> allColors,neutralColors,abColors,redColors,whiteColors,orColors,yellowColors,greenColors,blueColors,violetColors;
    /**
     * Taken from the container and used later to build the dialog, the cards and the rows.
     */
    public Context context;

    /**
     * Builds the screen in a fixed order: bind views and tab listeners, create empty lists, parse
     * and group colours (which draws the red grid), show the notice dialog, then queue the colour
     * request. Listeners must be set before grouping, because groupColorsByParent ends with
     * performClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_all_color_explorer, container, false);

        context = container.getContext();

        selectedColorLayout = view.findViewById(R.id.selectedColorLay);
        rootLayout = view.findViewById(R.id.rootLayout);
        redLayout = view.findViewById(R.id.llRed);
        greenLayout = view.findViewById(R.id.llG);
        blueLayout = view.findViewById(R.id.llB);
        violetLayout = view.findViewById(R.id.llV);
        yellowLayout = view.findViewById(R.id.llY);
        whiteLayout = view.findViewById(R.id.llWhite);
        abLayout = view.findViewById(R.id.llAB);
        orLayout = view.findViewById(R.id.llOR);
        neutralLayout = view.findViewById(R.id.llN);
        redText = view.findViewById(R.id.tvR);
        greenText = view.findViewById(R.id.tvG);
        blueText = view.findViewById(R.id.tvB);
        violetText = view.findViewById(R.id.tvV);
        yellowText = view.findViewById(R.id.tvY);
        whiteText = view.findViewById(R.id.tvW);
        abText = view.findViewById(R.id.tvAB);
        orText = view.findViewById(R.id.tvOR);
        neutralText = view.findViewById(R.id.tvN);

        redLayout.setOnClickListener(this);
        greenLayout.setOnClickListener(this);
        blueLayout.setOnClickListener(this);
        violetLayout.setOnClickListener(this);
        yellowLayout.setOnClickListener(this);
        whiteLayout.setOnClickListener(this);
        abLayout.setOnClickListener(this);
        orLayout.setOnClickListener(this);
        neutralLayout.setOnClickListener(this);

        // Opened here, but read only after the dialog is shown, where accessToken is assigned.
        SharedPreferences preferences = getActivity().getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);

        // Each list starts empty, so a parent code with no entries in the file yields an empty
        // grid rather than a null list.
        allColors = new ArrayList<>();
        neutralColors = new ArrayList<>();
        abColors = new ArrayList<>();
        redColors = new ArrayList<>();
        whiteColors = new ArrayList<>();
        orColors = new ArrayList<>();
        yellowColors = new ArrayList<>();
        greenColors = new ArrayList<>();
        blueColors = new ArrayList<>();
        violetColors = new ArrayList<>();

        // The raw resource is a JSON array of objects with Parent, Code, ColourName, R, G and B
        // keys, read whole into memory before parsing.
        InputStream raw = getResources().openRawResource(R.raw.colors);
        BufferedReader reader = new BufferedReader(new InputStreamReader(raw));

        // Lines are joined with newlines; the JSON parser ignores that whitespace, so only the
        // content matters.
        StringBuilder jsonString = new StringBuilder();
        try {
            String read = reader.readLine();
            while (read != null) {
                jsonString.append(read);
                jsonString.append("\n");
                read = reader.readLine();
            }
            reader.close();

            JSONArray colorsArray = new JSONArray(jsonString.toString());
            // Each array object becomes one ColorEntry; a missing key or a non-integer R, G or B
            // throws JSONException, which the catch below handles.
            for (int i = 0; i < colorsArray.length(); i++) {
                JSONObject colorJson = colorsArray.getJSONObject(i);
                ColorEntry entry = new ColorEntry();
                entry.parent = colorJson.getString("Parent");
                entry.code = colorJson.getString("Code");
                entry.colourName = colorJson.getString("ColourName");
                entry.red = colorJson.getInt("R");
                entry.green = colorJson.getInt("G");
                entry.blue = colorJson.getInt("B");

                allColors.add(entry);
            }

            // Grouping runs inside the try, so a parse failure skips it, and it ends by drawing
            // the red tab.
            groupColorsByParent();
        }catch(Exception e){
            // Any read or parse failure is rethrown unchecked, which aborts onCreateView, so no
            // view is returned with a partial palette.
            throw new RuntimeException(e);
        }

        // The notice dialog is shown every time the view is created; OK closes it through
        // DialogDismissListener and Cancel goes to DismissClickListener.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.error_custom_dialog);

        TextView errorMsg = dialog.findViewById(R.id.errorMsgTxt);
        errorMsg.setText("Colour shade may differ depending on the phone resolution");

        Button btnOK = dialog.findViewById(R.id.btnOK);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOK.setOnClickListener(new DialogDismissListener(this, dialog));
        btnCancel.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();

        // Reads the accessToken key from the same preferences file, with null as the default when
        // the key is absent.
        this.accessToken = preferences.getString("accessToken", null);
        // Logs only whether a token was found, never its value.
        Log.e("accessToken", "===" + (this.accessToken == null ? "null" : "<redacted>"));


        // GET to ApiEndpoints.colorUrl with no request body; its callbacks run later, after
        // onCreateView has already returned the view.
        RequestQueueFactory.create(context).add(new JsonObjectRequest(Request.Method.GET, ApiEndpoints.colorUrl, null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The listener is raw-typed, so this cast is unchecked at compile time;
                // JsonObjectRequest delivers a JSONObject, so it holds.
                JSONObject result = (JSONObject) response;
                String colorName = null;
                TextView colorNameTxt = null;
                try {
                    // Expects a content array. If it is missing, the exception fires before the
                    // clear, and the rows already shown stay; otherwise the old rows are removed
                    // so repeated responses do not stack.
                    JSONArray contentArray = result.getJSONArray("content");
                    selectedColorLayout.removeAllViews();
                    for (int i = 0; i < contentArray.length(); i++) {
                        JSONObject jsonObject = contentArray.getJSONObject(i);
                        jsonObject.getString("Code");
                        // The response uses the key ColorName, unlike ColourName in the raw file.
                        colorName = jsonObject.getString("ColorName");

                        // Inflated without a parent and then added to selectedColorLayout; after
                        // the loop, childLayout points at the last row.
                        childLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.color_child, null);
                        LinearLayout colorLayout = childLayout.findViewById(R.id.colorLayoutVal);


                        colorNameTxt = childLayout.findViewById(R.id.colorNameTxt);

                        colorNameTxt.setText(colorName);
                        selectedColorLayout.addView(childLayout);

                        // Each row gets its own listener, built around a holder of this fragment.
                        childLayout.setOnClickListener(new OpenImageClickListener(new FragmentHolder(ColorExplorerFragment.this)));
                    }
                } catch (JSONException e) {
                    // A malformed item stops the loop; rows added before it stay on screen.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; selectedColorLayout keeps whatever it held before.
                Log.e("error", String.valueOf(error));
            }
        }) {
            // Volley calls this when it sends the request, so the header carries the accessToken
            // value current at that moment.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + accessToken);
                return headers;
            }
        });
        return view;
    }


    /**
     * For each entry, the list for its parent code is rebuilt by filtering all of allColors. After
     * the loop, each list holds every entry with that code in file order, matched
     * case-insensitively. Example: parents R, B, R give a redColors of two entries, rebuilt twice,
     * and a blueColors of one. Codes outside the nine stay only in allColors, and a code with no
     * entries keeps its empty list.
     */
    public final void groupColorsByParent() {
        for (int x = 0; x < allColors.size(); x++) {
            if (allColors.get(x).parent.equalsIgnoreCase("AB"))
                abColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("AB")).collect(Collectors.toList());
            else if (allColors.get(x).parent.equalsIgnoreCase("R"))
                redColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("R")).collect(Collectors.toList());
            else if (allColors.get(x).parent.equalsIgnoreCase("W"))
                whiteColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("W")).collect(Collectors.toList());
            else if (allColors.get(x).parent.equalsIgnoreCase("OR"))
                orColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("OR")).collect(Collectors.toList());
            else if (allColors.get(x).parent.equalsIgnoreCase("Y"))
                yellowColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("Y")).collect(Collectors.toList());
            else if (allColors.get(x).parent.equalsIgnoreCase("G"))
                greenColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("G")).collect(Collectors.toList());
            else if (allColors.get(x).parent.equalsIgnoreCase("B"))
                blueColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("B")).collect(Collectors.toList());
            else if (allColors.get(x).parent.equalsIgnoreCase("V"))
                violetColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("V")).collect(Collectors.toList());
            else if (allColors.get(x).parent.equalsIgnoreCase("N"))
                neutralColors = allColors.stream().filter(n -> n.parent.equalsIgnoreCase("N")).collect(Collectors.toList());

        }

        // Simulates a tap on the red tab so onClick highlights it and draws its grid; this needs
        // the click listeners and rootLayout already set.
        redLayout.performClick();
    }

    /**
     * Clears rootLayout and lays out colors in CardView rows of at most columns swatches each.
     * count runs from 1 to columns and wraps; count 1 opens a new card and row, and the row is
     * attached when count reaches columns or the last entry is placed. Example with 19 entries and
     * 8 columns: rows of 8, 8 and 3, the third attached at index 18 with count 3. An empty list
     * leaves rootLayout empty.
     */
    public final List<ColorEntry> buildColorGrid(List<ColorEntry> colors, int columns) {
        rootLayout.removeAllViews();
        int count = 0;
        List<ColorEntry> allColorsGrid = new ArrayList<>();
        // This first card and row are replaced on the first iteration, since count is 1 there.
        CardView cardView = new CardView(context);
        LinearLayout.LayoutParams cardlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardlayoutparams.setMargins(10, 10, 10, 0);
        cardView.setLayoutParams(cardlayoutparams);
        cardView.setRadius(10);
        // set the card's content padding and refresh it
        cardView.setContentPadding(5, 5, 5, 5);
        cardView.getUseCompatPadding();
        LinearLayout mainlinear = new LinearLayout(context);
        LinearLayout.LayoutParams mainlinearparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainlinear.setLayoutParams(mainlinearparams);
        mainlinear.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < colors.size(); i++) {
            count++;
            // With 8 columns the ninth swatch wraps count back to 1, so positions run 1 to 8 and
            // then start again.
            if (count > columns) count = 1;

            // start a new card row for every group of columns
            if (count == 1) {
                cardView = new CardView(context);
                LinearLayout.LayoutParams cardlayoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cardlayoutparam.setMargins(10, 10, 10, 0);
                cardView.setLayoutParams(cardlayoutparam);
                cardView.setRadius(10);
                cardView.setContentPadding(5, 5, 5, 5);
                cardView.getUseCompatPadding();
                mainlinear = new LinearLayout(context);
                LinearLayout.LayoutParams mainlinearparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mainlinear.setLayoutParams(mainlinearparam);
                mainlinear.setOrientation(LinearLayout.HORIZONTAL);
            }

            // Each swatch shows its RGB as the background, with the code and the name as text.
            RelativeLayout colorExplorerItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.color_explorer_item, null);
            LinearLayout colorLayout = colorExplorerItem.findViewById(R.id.colorLayoutVal);
            TextView itemName = colorExplorerItem.findViewById(R.id.tvName);
            TextView colorName = colorExplorerItem.findViewById(R.id.tvColorName);
            // Color.rgb packs an opaque ARGB int from components expected in 0 to 255; for example
            // 255, 128, 0 gives 0xFFFF8000.
            colorLayout.setBackgroundColor(Color.rgb(colors.get(i).red, colors.get(i).green, colors.get(i).blue));
            itemName.setText(colors.get(i).code);
            colorName.setText(colors.get(i).colourName);
            // Copied into an effectively final local so the click listener can capture this
            // swatch's index.
            int colorIndex = i;

            // Tapping a swatch returns its colour to the caller. The host activity's module extra
            // picks OpenCameraActivity or PaintVisualizerActivity as the intent class, and the R,
            // G and B ints go in as extras. Result code 2 is then set and the activity finishes.
            // With no extras, or with another module value, nothing happens.
            colorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String currentModule = null;
                    Bundle extras = getActivity().getIntent().getExtras();
                    if (extras != null) {
                        currentModule = extras.getString("module");


                        if (currentModule.equals("openCamera")) {
                            Intent intent = new Intent(getActivity(), OpenCameraActivity.class);
                            intent.putExtra("selectedRColor", colors.get(colorIndex).red);
                            intent.putExtra("selectedGColor", colors.get(colorIndex).green);
                            intent.putExtra("selectedBColor", colors.get(colorIndex).blue);

                            // Calling finish after setResult delivers this intent to the activity
                            // that started this one for a result.
                            getActivity().setResult(2, intent);
                            getActivity().finish();

                        } else if (currentModule.equals("paintVisualizer")) {
                            Intent intent = new Intent(getActivity(), PaintVisualizerActivity.class);
                            intent.putExtra("selectedRColor", colors.get(colorIndex).red);
                            intent.putExtra("selectedGColor", colors.get(colorIndex).green);
                            intent.putExtra("selectedBColor", colors.get(colorIndex).blue);

                            getActivity().setResult(2, intent);
                            getActivity().finish();

                        }
                    }
                }
            });
            mainlinear.addView(colorExplorerItem);
            // Attaches the current card when its row is full, or when the final, possibly short,
            // row ends.
            if (count == columns || i == (colors.size() - 1)) {
                cardView.addView(mainlinear);
                rootLayout.addView(cardView);
            }
        }
        return allColorsGrid;
    }

    /**
     * Handles all nine tabs. The clicked tab's label gets its circular_border_corner drawable and
     * every other label gets its plain circular_corner drawable; the tab's list is then drawn as a
     * grid. Clicks from any other view change nothing.
     */
    @Override
    public void onClick(View view) {
        List<ColorEntry> colors;
        // Fixed at 8 swatches per row for every tab.
        int columns = 8;

        int whiteCount = whiteColors.size() / 8;
        int redCount = redColors.size() / 8;
        int orCount = orColors.size() / 8;
        int yellowCount = yellowColors.size() / 8;
        int greenCount = greenColors.size() / 8;
        int blueCount = blueColors.size() / 8;
        int violetCount = violetColors.size() / 8;
        int neutralCount = neutralColors.size() / 8;
        int abCount = abColors.size() / 8;

        // Views are matched by reference against the stored tab layout fields.
        if (view == whiteLayout) {

            redText.setBackgroundResource(R.drawable.circular_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_border_corner_white);
            abText.setBackgroundResource(R.drawable.circular_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_corner_n);

            colors = whiteColors;
            buildColorGrid(colors, columns);

        } else if (view == redLayout) {

            redText.setBackgroundResource(R.drawable.circular_border_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_corner_white);
            abText.setBackgroundResource(R.drawable.circular_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_corner_n);

            // Red is also the tab drawn first, through performClick at the end of
            // groupColorsByParent.
            colors = redColors;
            buildColorGrid(colors, columns);

        } else if (view == orLayout) {

            redText.setBackgroundResource(R.drawable.circular_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_corner_white);
            abText.setBackgroundResource(R.drawable.circular_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_border_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_corner_n);

            colors = orColors;
            buildColorGrid(colors, columns);

        } else if (view == yellowLayout) {

            redText.setBackgroundResource(R.drawable.circular_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_border_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_corner_white);
            abText.setBackgroundResource(R.drawable.circular_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_corner_n);

            colors = yellowColors;
            buildColorGrid(colors, columns);

        } else if (view == greenLayout) {

            redText.setBackgroundResource(R.drawable.circular_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_border_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_corner_white);
            abText.setBackgroundResource(R.drawable.circular_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_corner_n);

            colors = greenColors;
            buildColorGrid(colors, columns);

        } else if (view == blueLayout) {

            redText.setBackgroundResource(R.drawable.circular_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_border_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_corner_white);
            abText.setBackgroundResource(R.drawable.circular_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_corner_n);

            colors = blueColors;
            buildColorGrid(colors, columns);

        } else if (view == violetLayout) {

            redText.setBackgroundResource(R.drawable.circular_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_border_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_corner_white);
            abText.setBackgroundResource(R.drawable.circular_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_corner_n);

            colors = violetColors;
            buildColorGrid(colors, columns);

        } else if (view == neutralLayout) {

            redText.setBackgroundResource(R.drawable.circular_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_corner_white);
            abText.setBackgroundResource(R.drawable.circular_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_border_corner_n);

            colors = neutralColors;
            buildColorGrid(colors, columns);

        } else if (view == abLayout) {

            redText.setBackgroundResource(R.drawable.circular_corner_red);
            yellowText.setBackgroundResource(R.drawable.circular_corner_yellow);
            greenText.setBackgroundResource(R.drawable.circular_corner_green);
            blueText.setBackgroundResource(R.drawable.circular_corner_blue);
            violetText.setBackgroundResource(R.drawable.circular_corner_voilet);
            whiteText.setBackgroundResource(R.drawable.circular_corner_white);
            abText.setBackgroundResource(R.drawable.circular_border_corner_ab);
            orText.setBackgroundResource(R.drawable.circular_corner_or);
            neutralText.setBackgroundResource(R.drawable.circular_corner_n);

            colors = abColors;
            buildColorGrid(colors, columns);

        }
    }
}
