/*
 * Shows the fields of the shared MainActivity.calendar and lets the user step one chosen field up
 * or down by a chosen amount. Field buttons store a Calendar field constant in field, and amount
 * buttons store a step in amount. Each of these presses repaints its button row so that only the
 * chosen button is highlighted. Plus and minus call calendar.add with that pair and then refresh
 * every text view through updateDisplay. The now button reinitializes MainActivity and reads its
 * calendar again.
 */
package app.tordelia;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.akashic.MainActivity;
import com.example.akashic.R;

import java.util.Calendar;

public class TordeLiaFragment extends Fragment {

    /**
     * Holds the same object as MainActivity.calendar, and must be set before updateDisplay or
     * either step button runs; onCreateView assigns it before its first refresh.
     */
    public Calendar calendar;

    public Button plusButton;
    public Button minusButton;
    public Button yearButton;
    public Button monthButton;
    public Button dayButton;
    public Button hourButton;
    public Button minuteButton;
    public Button oneButton;
    public Button fiveButton;
    public Button tenButton;
    public Button twentyButton;
    public Button nowButton;

    /**
     * Background colours for chosen and unchosen buttons. They are assigned only in onCreateView,
     * after the first updateDisplay, which does not use them.
     */
    public int highlightColor;
    public int normalColor;

    public TextView yearText;
    public TextView monthText;
    public TextView dayText;
    public TextView hourText;
    public TextView minuteText;
    public TextView dstText;
    public TextView timeZoneText;
    public TextView millisText;
    public TextView secondsText;

    // Calendar field changed by the plus/minus buttons
    public int field;
    // Step applied to that field
    public int amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_toy, container, false);

        // Views are bound here because updateDisplay and the listeners below dereference them.
        plusButton = view.findViewById(R.id.Plus);
        minusButton = view.findViewById(R.id.Minus);
        yearButton = view.findViewById(R.id.YearButton);
        monthButton = view.findViewById(R.id.monthButton);
        dayButton = view.findViewById(R.id.Daybutton);
        hourButton = view.findViewById(R.id.HourButton);
        minuteButton = view.findViewById(R.id.MinuteButton);
        nowButton = view.findViewById(R.id.get_now);

        oneButton = view.findViewById(R.id.One);
        fiveButton = view.findViewById(R.id.Five);
        tenButton = view.findViewById(R.id.Ten);
        twentyButton = view.findViewById(R.id.twenty);

        yearText = view.findViewById(R.id.Year);
        monthText = view.findViewById(R.id.month);
        dayText = view.findViewById(R.id.Day);
        hourText = view.findViewById(R.id.Hour);
        minuteText = view.findViewById(R.id.Minutes);
        dstText = view.findViewById(R.id.DST);
        timeZoneText = view.findViewById(R.id.TimeZone);
        millisText = view.findViewById(R.id.millis);
        secondsText = view.findViewById(R.id.Seconds);

        // The field references MainActivity.calendar rather than a copy, so plus and minus change
        // that same object.
        calendar = MainActivity.calendar;
        // The first refresh needs the calendar and every text view already set, so it comes after
        // both.
        updateDisplay();

        highlightColor = 0xFFE91E63;
        normalColor = Color.WHITE;


        // MainActivity.calendar is read again after initialize(), so the fragment follows whatever
        // object that field holds afterwards instead of keeping the old reference.
        nowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.initialize();
                calendar = MainActivity.calendar;
                updateDisplay();
            }
        });

        // Until a field button is pressed, field is 0, which equals Calendar.ERA. Until an amount
        // button is pressed, amount is 0, so plus and minus add nothing.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add carries into larger fields: with MINUTE chosen and amount 20, 10:50 becomes
                // 11:10.
                calendar.add(field, amount);
                updateDisplay();
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negating the step reuses add for subtraction: with DAY_OF_MONTH and 5, March 3
                // becomes February 27 in a leap year and February 26 otherwise.
                calendar.add(field, -amount);
                updateDisplay();
            }
        });

        yearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a field only records the Calendar constant and moves the highlight; the
                // date changes on the next plus or minus.
                field = Calendar.YEAR;
                highlightField(field);
            }
        });
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                field = Calendar.MONTH;
                highlightField(field);
            }
        });
        dayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                field = Calendar.DAY_OF_MONTH;
                highlightField(field);
            }
        });
        hourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                field = Calendar.HOUR_OF_DAY;
                highlightField(field);
            }
        });
        minuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                field = Calendar.MINUTE;
                highlightField(field);
            }
        });

        oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step is kept in the field and, like the chosen field, lasts until another
                // amount button is pressed.
                amount = 1;
                highlightAmount(amount);
            }
        });
        fiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = 5;
                highlightAmount(amount);
            }
        });
        tenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = 10;
                highlightAmount(amount);
            }
        });
        twentyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = 20;
                highlightAmount(amount);
            }
        });
        return view;
    }

    /**
     * Every amount button is first reset to normalColor, so exactly one stays highlighted for 1,
     * 5, 10 or 20, and none for any other value.
     */
    public void highlightAmount(int amount) {
        oneButton.setBackgroundColor(normalColor);
        fiveButton.setBackgroundColor(normalColor);
        tenButton.setBackgroundColor(normalColor);
        twentyButton.setBackgroundColor(normalColor);
        switch (amount) {
            case 1:
                oneButton.setBackgroundColor(highlightColor);
                break;
            case 5:
                fiveButton.setBackgroundColor(highlightColor);
                break;
            case 10:
                tenButton.setBackgroundColor(highlightColor);
                break;
            case 20:
                twentyButton.setBackgroundColor(highlightColor);
                break;
        }
    }

    public void updateDisplay() {
        yearText.setText(Integer.toString(calendar.get(Calendar.YEAR)));
        // MONTH is zero-based in Calendar, so January shows as 0 and December as 11.
        monthText.setText(Integer.toString(calendar.get(Calendar.MONTH)));
        dayText.setText(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));
        // HOUR_OF_DAY (0–23), the same field that the hour button steps.
        hourText.setText(Integer.toString(calendar.get(Calendar.HOUR_OF_DAY)));
        minuteText.setText(Integer.toString(calendar.get(Calendar.MINUTE)));
        // Both offsets are in milliseconds, so a one-hour daylight shift shows as 3600000 and a
        // zone two hours east of UTC shows as 7200000.
        dstText.setText(Integer.toString(calendar.get(Calendar.DST_OFFSET)));
        timeZoneText.setText(Integer.toString(calendar.get(Calendar.ZONE_OFFSET)));
        // This is the instant as milliseconds since the epoch in UTC, which does not depend on the
        // calendar's zone.
        millisText.setText(Long.toString(calendar.getTimeInMillis()));
        secondsText.setText(Integer.toString(calendar.get(Calendar.SECOND)));
    }

    /**
     * Same reset-then-mark pattern as highlightAmount. The switch matches the five constants the
     * field buttons store, so any other field value leaves every button unhighlighted.
     */
    public void highlightField(int field) {
        yearButton.setBackgroundColor(normalColor);
        monthButton.setBackgroundColor(normalColor);
        dayButton.setBackgroundColor(normalColor);
        hourButton.setBackgroundColor(normalColor);
        minuteButton.setBackgroundColor(normalColor);
        switch (field) {
            case Calendar.YEAR:
                yearButton.setBackgroundColor(highlightColor);
                break;
            case Calendar.MONTH:
                monthButton.setBackgroundColor(highlightColor);
                break;
            case Calendar.DAY_OF_MONTH:
                dayButton.setBackgroundColor(highlightColor);
                break;
            case Calendar.HOUR_OF_DAY:
                hourButton.setBackgroundColor(highlightColor);
                break;
            case Calendar.MINUTE:
                minuteButton.setBackgroundColor(highlightColor);
                break;
        }
    }

}
