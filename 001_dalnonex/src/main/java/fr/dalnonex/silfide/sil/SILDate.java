/*
 * Holds a date as a string, either given as is or built from today's local date in year-month-day
 * form.
 */
package fr.dalnonex.silfide.sil;

import java.util.Calendar;

public class SILDate{
  String isodate;

  public SILDate(){
    // Set actual date
    Calendar calendar=Calendar.getInstance();
    int y=calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, hence the +1; March gives 3, padded to "03".
    int m=calendar.get(Calendar.MONTH)+1;
    int d=calendar.get(Calendar.DAY_OF_MONTH);

    String sy,sm,sd;
    sy=Integer.toString(y);
    sm=((m<10)?"0":"")+Integer.toString(m);
    sd=((d<10)?"0":"")+Integer.toString(d);

    isodate=new String(new StringBuffer(sy).append("-").append(sm).append("-").append(sd));
  }

  public SILDate(String date){
    isodate = new String(date);
  }

  public String toString(){
    return isodate;
  }
}
