/*
 * Marks test results in an HTML report by reading each line of onlyStatus.txt in order and turning
 * the next yellow Info821 placeholder cell of ConsolidatedReport.html into a green Pass or red
 * Fail cell. For every status line the whole report is read into memory, the first line still
 * holding a placeholder is changed, and the file is rewritten. So the first status fills the top
 * placeholder, the second the next one, and so on.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PassFailUpdateInHTML {
    
     public static void main(String args[]) throws IOException{
         
        // Both arguments are directory paths, not file paths. Fewer than two arguments throws
        // ArrayIndexOutOfBoundsException.
        String sFileStatusTextPath=args[0];
        String sFileStatusHTMLPath=args[1];  
        readTextFileStatus(sFileStatusTextPath,sFileStatusHTMLPath);
        
     }
     
 public static void UpdatePassFail(String sStatus,String sFileStatusHTMLPath) throws IOException{
     
  // Only the first placeholder cell in the report is replaced per call
  String sFlag="Yes";   
         
        sStatus=sStatus.trim();
  String sPassReplace="class=\"info\" bgcolor=\"green\">Pass";
  String sFailReplace="class=\"info\" bgcolor=\"red\">Fail";
   String sPlaceholder="class=\"info\" bgcolor=\"yellow\">Info821";
       
  File file = new File(sFileStatusHTMLPath+"/ConsolidatedReport.html");

        List<String> out = new ArrayList<String>();
        

        BufferedReader in = new BufferedReader(new FileReader(file));

        for (String line = in.readLine(); line != null; line = in.readLine()) {
           
           if(line.contains(sPlaceholder)){
               // Once a replacement is made, sFlag becomes "No" and later placeholder lines pass
               // through unchanged. String.replace still changes every occurrence on that one
               // line.
               if(sFlag.equals("Yes")){
                    // Any other trimmed status becomes Fail, including "pass" or an empty line.
                    // For example, " Pass " trims to "Pass" and turns green.
                    if(sStatus.equals("Pass")){
                        line = line.replace(sPlaceholder, sPassReplace);
                        sFlag="No"; 
                    } else {
                        line = line.replace(sPlaceholder, sFailReplace);
                        sFlag="No";
                    }
               }
                
                
            }
            out.add(line);
        }
        in.close();

        // The file is rewritten only after all its lines are buffered in out and the reader is
        // closed. PrintWriter truncates the file before writing.
        PrintWriter pw = new PrintWriter(file);

        for (String line : out) {
            pw.println(line);
        }

        pw.close();
 }     
        
 public static void readTextFileStatus(String sFileStatusTextPath,String sFileStatusHTMLPath){
     
        FileInputStream fis = null;
        BufferedReader reader = null;
 
        try {
            fis = new FileInputStream(sFileStatusTextPath+"/onlyStatus.txt");
            reader = new BufferedReader(new InputStreamReader(fis));
 
            System.out.println("Reading File line by line using BufferedReader");
 
            String line = reader.readLine();
           
            while(line != null){
                
                
                // If no placeholder remains, the report is rewritten unchanged.
                UpdatePassFail(line,sFileStatusHTMLPath);
                System.out.println(line);
                line = reader.readLine();
                
            }
 
        } catch (FileNotFoundException ex) {
            // Errors are logged rather than rethrown, so statuses applied before a failure stay in
            // the report.
            Logger.getLogger(PassFailUpdateInHTML.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(PassFailUpdateInHTML.class.getName()).log(Level.SEVERE, null, ex);
        } finally{
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(PassFailUpdateInHTML.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
     }
 
 
}
