/*
 * Shows a bar chart of recorded body weight on each of the seven days before today, with the
 * average over the days that have a weigh-in. loadChartData queries recent weight rows through
 * LitePal and picks one value per local calendar day. It then fills the entries list and redraws
 * the chart. It runs from onCreateView and again just after each onResume. onPause empties and
 * drops the list so the next load starts from a new one.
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
import com.wang.myapplication.db.Weight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class WeightFragment extends Fragment {

    private TextView avgText, sumText;
    private BarChartView chartView;
    private ArrayList<ChartSeries> entries;
    Handler handler= new Handler();

    @Override
    public void onPause() {
        super.onPause();
        if(entries!=null){
            if(entries.size()>0){
                entries.clear();
            }
        }
        // The next loadChartData sees null here and allocates a fresh list.
        entries =null;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Posting the reload lets it run after onResume returns, so the chart is rebuilt from the
        // database on every resume.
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
        View view = inflater.inflate(R.layout.layout_weight_view, container, false);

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
        // Eight days back at the current time of day falls before midnight of the earliest charted
        // day, so no weigh-in from the charted days is filtered out.
        long cutoff = addDays(now, -8).getTime();

        List<Weight> records= LitePal.select("date","weight").where("date>"+cutoff).find(Weight.class);



        float total =0;
        int weighedDays =0;
        float average;

        //填充数据
        ChartSeries dataOne = new ChartSeries();
        // A zero entry with an empty label precedes the seven days, so the chart receives eight
        // entries.
        dataOne.setUnit("0");
        dataOne.setLabel("");
        entries.add(dataOne);
        for (int i = 7; i>0; i--){

            ChartSeries entry = new ChartSeries();

            Date day = addDays(now, -i);
            Calendar c = Calendar.getInstance();
            c.setTime(day);
            entry.setLabel(""+c.get(Calendar.DAY_OF_MONTH));
            float count = dailyWeight(day,records);
            entry.setUnit(""+count);
            entries.add(entry);
            total +=count;
            // A day with no weigh-in yields 0. It still gets a zero bar but stays out of the
            // divisor.
            if (count > 0) {
                weighedDays++;
            }
        }

        // The average is over the days that have a weigh-in; 0 when none has.
        average = weighedDays > 0 ? total/weighedDays : 0;
        // For example, 70 and 72 on two days and nothing on the rest give a total of 142 and
        // weighedDays of 2. The average then shows as 71.0 and the sum label shows 142.0.
        avgText.setText(String.valueOf(Math.ceil(average)));
        sumText.setText(String.valueOf(Math.ceil(total)));

        chartView.setNeedBg(true);//设置是否需要背景
        chartView.setData(entries);//设置数据源
        chartView.setyLableText("单位：KG");//设定Y轴单位文字
        chartView.setNeedDrawConnectYDataLine(false);//设定是否需要连接Y轴点的线
        chartView.setNeedDrawYScale(false);
        chartView.setDrawConnectLineType(LineStyle.DrawDottedLine);//设定连接点的线样式为点线
        chartView.setyLableTextColor(R.color.chart_color);//设定Y轴文字颜色
        chartView.invalidate();//刷新绘制
    }

    private float dailyWeight(Date day, List<Weight> records){

        // The method returns the weight of the first record on the same local day, in list order,
        // so later rows for that day are ignored. It returns 0 when none match.
        for (Weight weight: records
        ) {
            try {
                // A yyyy-MM-dd format and parse round trip reduces both timestamps to local
                // midnight before they are compared. A parse failure is logged and that record is
                // skipped.
                Date date1 = normalizeDate(weight.getDate(),"yyyy-MM-dd");
                Date date2 = normalizeDate(day.getTime(),"yyyy-MM-dd");
                if (weight.getDate() == day.getTime() || date1.equals(date2)) {

                    return weight.getWeight();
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
        // Calendar is lenient by default, so a negative or zero day of month rolls back into the
        // previous month while the time of day is kept.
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
