/*
 * Stand-in for the JCalendarCombo date widget (org.gui), which no registry serves.
 * Only the members that Home Inspector Pro calls: a date field with a spinner that
 * takes any year. Months given to and read from it are 1-based.
 */
package org.gui;

import java.awt.BorderLayout;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

public class JCalendarCombo extends JPanel {

    /** Field codes for setDateFormat. */
    public static final int DAY = 1001;
    public static final int MONTH = 1002;
    public static final int YEAR = 1004;

    private final SpinnerDateModel model = new SpinnerDateModel();
    private final JSpinner spinner = new JSpinner(model);
    private int[] order = {MONTH, DAY, YEAR};
    private char separator = '/';

    public JCalendarCombo() {
        setLayout(new BorderLayout());
        add(spinner, BorderLayout.CENTER);
        applyFormat();
    }

    /** The year bounds of the original widget are not enforced: any year can be chosen. */
    public JCalendarCombo(int style, boolean flag, int firstYear, int lastYear, boolean flag2) {
        this();
    }

    public void setDateFormat(int first, int second, int third, char separator) {
        this.order = new int[] {first, second, third};
        this.separator = separator;
        applyFormat();
    }

    private void applyFormat() {
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < order.length; i++) {
            if (i > 0) pattern.append(separator);
            pattern.append(order[i] == DAY ? "dd" : order[i] == MONTH ? "MM" : "yyyy");
        }
        spinner.setEditor(new JSpinner.DateEditor(spinner, pattern.toString()));
    }

    public void setSelectedDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        model.setValue(cal.getTime());
    }

    public String getSelectedDate() {
        return ((JSpinner.DateEditor) spinner.getEditor()).getFormat().format(model.getDate());
    }

    public Calendar getDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(model.getDate());
        return cal;
    }

    public void setDate(Calendar cal) {
        model.setValue(new Date(cal.getTimeInMillis()));
    }

    public String getSelectedDay() {
        return String.valueOf(getDate().get(Calendar.DAY_OF_MONTH));
    }

    public String getSelectedMonth() {
        return String.valueOf(getDate().get(Calendar.MONTH) + 1);
    }

    public String getSelectedYear() {
        return String.valueOf(getDate().get(Calendar.YEAR));
    }
}
