/*
 * Runs the default parser over one GenBank file with a TestHandler that writes every sequence to
 * out.txt, then prints the elapsed time. All the work happens in the constructor, so main times
 * object creation.
 */
package kea.parsers.genBank;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;

import kea.io.DatabaseFile;

class testParser {

    public static void main(String[] args)
    {
        long t0 = Calendar.getInstance().getTimeInMillis();
        new testParser();
        long t1 = Calendar.getInstance().getTimeInMillis();
        // Integer division truncates, so 2500 ms prints as 2 sec.
        System.out.println("Time elapsed: " + (t1 - t0)/1000 + " sec.");
    }

    public testParser()
    {
        GenBankFileParser gbParse = GenBankFileParserFactory.newInstance().newParser();
        PrintWriter out = null;
        try{
            out = new PrintWriter(new FileWriter("out.txt"));
            TestHandler h = new TestHandler(out);

            gbParse.parse(new DatabaseFile("SSU_Mito.gb"), h);
        } catch(Exception e){
            System.out.println("Opps!\n\n");
            e.printStackTrace();
        } finally {
            if (out != null) out.close();
        }
    }
}
