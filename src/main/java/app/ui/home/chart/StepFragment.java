/*
 * Shows a bar chart of step counts for the seven days before today, with their total and their
 * daily average. loadChartData queries recent records through LitePal and takes one count per
 * local calendar day. It then fills the entries list and redraws the chart. It runs from
 * onCreateView and again just after each onResume. onPause empties and drops the list, and the
 * next load creates a new one.
 */
package app.ui.home.chart;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chart.model.ChartSeries;
import app.chart.style.LineStyle;

import com.niceapp.step.walking.tracker.R;
import com.veken.vchartview.view.BarChartView;
import com.wang.myapplication.db.Record;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class StepFragment extends Fragment {

    private TextView avgText, sumText;
    private BarChartView chartView;
    private ArrayList<ChartSeries> entries;
    /**
     * With no looper argument, the Handler posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler= new Handler();

    @Override
    public void onPause() {
        super.onPause();
        if(entries!=null){
            if(entries.size()>0){
                entries.clear();
            }
        }
        // Once the list is set to null, the next loadChartData allocates a fresh one.
        entries =null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload is posted so that it runs after onResume returns, refreshing the chart from
        // the database each time the fragment resumes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadChartData();
            }
        },1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_step_view, container, false);

        chartView = view.findViewById(R.id.bar_chart_view);
        avgText = view.findViewById(R.id.txt_avg);
        sumText = view.findViewById(R.id.txt_sum);

        loadChartData();
        return view;
    }

    private void loadChartData(){

        if(entries==null){
            entries=new ArrayList<>();
        }else{
            if(entries.size()>0){
                entries.clear();
            }
        }

        Date now = new Date();
        // Eight days back at the current time of day lies before midnight of the earliest charted
        // day, so every record from that day onward passes the date filter.
        long cutoff = addDays(now, -8).getTime();

        // Only the date and stepCount columns are selected, and the cutoff is compared as epoch
        // milliseconds.
        List<Record> records= LitePal.select("date","stepCount").where("date>"+cutoff).find(Record.class);



        float total =0;
        float average;

        //填充数据
        ChartSeries dataOne = new ChartSeries();
        // An empty-labelled zero entry leads the seven days, giving the chart eight entries.
        dataOne.setUnit("0");
        dataOne.setLabel("");
        entries.add(dataOne);
        for (int i = 7; i>0; i--){

            ChartSeries entry = new ChartSeries();

            Date day = addDays(now, -i);
            Calendar c = Calendar.getInstance();
            c.setTime(day);
            entry.setLabel(""+c.get(Calendar.DAY_OF_MONTH));
            // The float result is cast to int before it is both charted and summed, so each bar
            // and the total use the same whole number.
            int count = (int) dailySteps(day,records);
            entry.setUnit(""+count);
            entries.add(entry);
            total +=count;
        }

        // The average is the sum over 7. A sum of 7000 gives 1000.0, while 7001 gives about
        // 1000.14 and shows as 1001.0 after Math.ceil.
        average = total/7;
        avgText.setText(String.valueOf(Math.ceil(average)));
        sumText.setText(String.valueOf(Math.ceil(total)));

        chartView.setNeedBg(true);//设置是否需要背景
        chartView.setData(entries);//设置数据源
        chartView.setyLableText("单位：步");//设定Y轴单位文字
        chartView.setNeedDrawConnectYDataLine(false);//设定是否需要连接Y轴点的线
        chartView.setNeedDrawYScale(false);
        chartView.setDrawConnectLineType(LineStyle.DrawDottedLine);//设定连接点的线样式为点线
        chartView.setyLableTextColor(R.color.chart_color);//设定Y轴文字颜色
        chartView.invalidate();//刷新绘制
    }

    private float dailySteps(Date day,List<Record> records){

        // The method returns the step count of the first record that falls on the same local day,
        // in list order, so other rows for that day are ignored. It returns 0 when nothing
        // matches.
        for (Record record: records
             ) {
            try {
                // Both timestamps are cut to local midnight via a yyyy-MM-dd round trip before
                // comparing. A parse failure is logged and that record is skipped.
                Date date1 = normalizeDate(record.getDate(),"yyyy-MM-dd");
                Date date2 = normalizeDate(day.getTime(),"yyyy-MM-dd");
                if (record.getDate() == day.getTime() || date1.equals(date2)) {

                    return record.getStepCount();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    public static Date normalizeDate(long timestamp, String format) throws ParseException {
        return parseDate(formatDate(new Date(timestamp),format),format);
    }

    public static String formatDate(Date date, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
    public static Date parseDate(String date, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(date);
    }

    public static Date addDays(Date date, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar's default leniency carries a day of month below 1 into the previous month, and
        // the time of day stays unchanged.
        c.set(Calendar.DATE, c.get(Calendar.DATE) + amount);
        Date date1 = null;
        try {
            date1 = c.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date1;
    }
}
