/*
 * Runs an external JAD executable on a class file, using a command line built from
 * JadPropertyGroup settings, and returns its standard output behind a fixed header comment. A
 * class on the local file system is passed to JAD by its path. Otherwise the class and its sibling
 * Name$*.class files are copied into one temporary directory, tracked in a FilesList, and deleted
 * after the output is read or when exec fails. A Timer-scheduled ProcessKillerTask destroys the
 * process after getJadTimeout milliseconds. After the first output line, the killer is checked and
 * disarmed under its lock, and a fired killer or empty output yields null.
 */
package opentools.jadnode;

import com.borland.primetime.util.RegularExpression;
import com.borland.primetime.vfs.FileFilesystem;
import com.borland.primetime.vfs.Filesystem;
import com.borland.primetime.vfs.Url;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the JAD executable on a class file and returns its standard output as source text, or null
 * when JAD is disabled, timed out or wrote nothing.
 */
public class JadClassStubSourceProvider 
{

  /**
   * Copy buffer of 5120 bytes, used for the main class and for each inner class.
   */
  private static final int BUFFER_SIZE = (5*1024);

/**
 * Debug flag. The default is false.
 */
public static final boolean    DEBUG = false;

 /**
  * Slot 0 holds the temporary copy of the main class and later slots hold inner-class copies. The
  * array stays null for local files, so clear does nothing for them.
  */
 static class FilesList
 {
   File[] fFiles = null;
 	
  /**
   * Deletes each non-null entry. Slots left null because a copy failed partway are skipped.
   */
  public void clear()
  {
  	if( fFiles == null ) return;
  	for(int i = 0; i < fFiles.length; i++)
  	{
  		File tempClassFile = fFiles[i];
  		if( tempClassFile != null )
  		{
  			tempClassFile.delete();
  			tempClassFile = null;
  		}
  	}
  }
 }

/**
 * Collect inner classes of given file.
 * Inner classes placed at folder with template class file
 * @param aNodeURl Url
 * @param aFiles FilesList
 * @param aMainFile File
 * @throws IOException 
 */	
private static void collectInnerClasses(Url aNodeURl,FilesList aFiles, File aMainFile ) throws IOException
{
	RegularExpression expression = new RegularExpression( innerClassPattern( aNodeURl ) );

	Filesystem fileSystem = aNodeURl.getFilesystem();	
	Url parent = fileSystem.getParent( aNodeURl );
	// Lists the siblings in the class's own directory whose names match the Name$*.class pattern.
	Url[] children = fileSystem.getChildren( parent, new RegularExpression[]{ expression }, 2 ); 

	int innerClassesCount = children.length;
	// One extra slot so the main copy sits at index 0. For example, Foo.class with Foo$1.class and
	// Foo$Bar.class gives three entries.
	aFiles.fFiles = new File[ innerClassesCount + 1 ];	
	aFiles.fFiles[ 0 ] = aMainFile;
	
	copyInnerClasses( aNodeURl,children,aFiles,aMainFile );	
}


/**
 * Converts pattern from Url to match inner classes
 */
private static String innerClassPattern( Url aNodeURL )
{
	// For example, "Foo.class" becomes "Foo$*.class". A name without ".class" keeps its full text
	// and gets the suffix appended.
	String result = aNodeURL.getName();	
	int pos = result.indexOf( ".class" );
	if( pos != -1 )
		result = result.substring( 0, pos );
	result = result + "$*.class";	
	return result;
}

private static String[] buildParams( String aJadLocation, FilesList aFiles, Url aNodeUrl ) throws IOException
{
	String fileNameToDecompile = null;
	Filesystem fileSystem = aNodeUrl.getFilesystem();
	if( fileSystem instanceof FileFilesystem )
	{
		fileNameToDecompile = aNodeUrl.getFile();
	}
	else
	{
		File mainFile = copyToTempFile( aNodeUrl );
		collectInnerClasses( aNodeUrl, aFiles, mainFile );    	
		fileNameToDecompile = mainFile.getAbsolutePath();
	}
	String composedCommandLine = buildOptions();
	StringTokenizer tokenizer = new StringTokenizer( composedCommandLine );
		
	// The array layout is the JAD path, "-p", one slot per option token, then the file. For
	// example, options " -o -ff" give 2 tokens and 5 slots. An option value containing whitespace
	// splits into several tokens.
	int dim = tokenizer.countTokens() + 3;
	String[] params = new String[ dim ];
	params[0] = aJadLocation; 
	params[1] = "-p";
	int currentPositionInParametersArray = 2;
	while( tokenizer.hasMoreElements() )
	{ 
		params[ currentPositionInParametersArray ] = tokenizer.nextToken();
		currentPositionInParametersArray++;
	}	
	params[ dim - 1 ] = fileNameToDecompile;
	return params;
}

private static File copyToTempFile(Url aURL) throws IOException
{
	Filesystem fileSystem = aURL.getFilesystem();
	InputStream in = fileSystem.getInputStream( aURL );
	// The temporary file goes into the default temporary directory, with prefix "jad" and suffix
	// "class".
	File tempClassFile = File.createTempFile("jad","class");
	FileOutputStream out = new FileOutputStream( tempClassFile );
	
	byte[] buffer = new byte[ BUFFER_SIZE ];	
	int countByte = -1;
	while( ( countByte = in.read( buffer )  ) > -1 )
	      out.write( buffer, 0, countByte );
	out.close();

	return tempClassFile;
}

    public static String getStubSource( Url aFileUrl )
    	throws IOException
    {
 	   String result = null;

 	     // When JAD is disabled, null is returned and JAD is not run.
 	     if( JadPropertyGroup.isJadEnabled() )
 	     {
 	        	String jadLocation = JadPropertyGroup.JAD_PROPERTY_PATH.getValue();
 	  	        result = getStubSource( jadLocation, aFileUrl );
 	     }
 	     return result;
     }

/**
 * run and the caller's check-and-disarm both synchronize on this task, so the process is destroyed
 * at most once and never between that check and the disarm.
 */
static class ProcessKillerTask extends TimerTask 
 {
 	protected Process fProcess = null;
 	protected boolean fActive = true;
	public ProcessKillerTask( Process aProcess ){ fProcess = aProcess; }	 

	public synchronized void run()
	{  		
		if(fActive)
		{
			fActive = false;
			fProcess.destroy();
		}
	}
	
	public void disactivate(){ fActive = false; }
	public boolean isActive(){ return fActive; }
 } 
 
 protected static long getJadTimeout() 
 {
 	   // Fixed timeout of 5000 ms, counted from just after the process starts.
 	   return 5000; 
 }

protected static String getStubSource(String aJadLocation, Url aNodeUrl)
     throws IOException
{
  Process jad = null;
  FilesList filesList = new FilesList();
  
  try
  {      
      String[] params = buildParams( aJadLocation, filesList, aNodeUrl ); 
      jad = Runtime.getRuntime().exec( params );      
  }
  catch( IOException ex )
  {
	  ex.printStackTrace( System.out );
	  // Temp copies made by buildParams are deleted when JAD can't be started.
	  filesList.clear();
	  throw ex;
  }

  // Absolute deadline equal to the current time plus the timeout, as Timer.schedule(TimerTask,
  // Date) requires.
  Date timeOut = new Date();
  timeOut.setTime( timeOut.getTime() + getJadTimeout() );
  ProcessKillerTask processKiller = new ProcessKillerTask( jad );
  Timer timer = new Timer();
  timer.schedule( processKiller, timeOut );
   
  InputStream in = jad.getInputStream();

  java.io.BufferedReader br = new java.io.BufferedReader(new java.io.InputStreamReader(in));

  String  s = null;
  String  message = "// Source decompiled using JADClassFileNode Open Tool \n// Example Software (http://www.vendor.example)\n\n";
  StringBuffer sb = new StringBuffer(message);

  // Blocks until JAD writes a line, closes its output, or is destroyed by the killer. A null here
  // appends "null", but that text is discarded because jadFailed is set below.
  s = br.readLine();
  sb.append(s).append('\n');

  boolean jadFailed = false;

  // Checked and switched off under the killer's lock, so it can't fire in between.
  synchronized( processKiller )
  {
    // the killer already fired before the first line was read, or JAD wrote nothing at all
    if( !processKiller.isActive() || s == null )
    {
      jadFailed = true;
    }
    // Once the killer is disarmed, the remaining lines are read with no time limit.
    processKiller.disactivate();
  }
  try 
  {
      while((s = br.readLine()) != null) 
      {      	
          sb.append(s).append('\n');
      }
  }
  finally
  {  	
  	// Temporary copies are deleted even when reading the output throws.
  	filesList.clear();
  }
   
   try
   {
		// Waits for JAD to exit; any interruption is ignored.
		jad.waitFor();
   }
   catch( Exception ex )
   {
   }

   String result = null;
   if( !jadFailed )
   		result = sb.toString(); 
   return result;
}

/**
 * Writes each inner class next to the main temporary copy under its original name, for example
 * Foo$1.class. Slot i + 1 is used because slot 0 holds the main copy.
 */
private static void copyInnerClasses( Url aNodeUrl, Url[] aClasses, FilesList aFiles, File aMainFile ) throws IOException
{
	String tmpDir = aMainFile.getParent();
	if( tmpDir == null )
		tmpDir = "";	
	Filesystem fileSystem = aNodeUrl.getFilesystem();

	for(int i = 0; i < aClasses.length; i++)
	{
		Url classUrl = aClasses[ i ];		
		String fileName = classUrl.getName();
		InputStream in = fileSystem.getInputStream( classUrl );

		File classFile = new File( tmpDir, fileName );						
		FileOutputStream out = new FileOutputStream( classFile );
				
		byte[] buffer = new byte[ BUFFER_SIZE ];	
		int countByte = -1;
		while( ( countByte = in.read( buffer )  ) > -1 )
		      out.write( buffer, 0, countByte );
		out.close();
		aFiles.fFiles[ i + 1 ] = classFile;
	}	
}

private static String buildOptions()
{      
	 // " -o" is always present. Every other flag is added only when its property is on.
	 StringBuffer result = new StringBuffer(" -o");
        if(JadPropertyGroup.JAD_PROPERTY_DISASSM.getBoolean())
            result.append(" -dis");
        if(JadPropertyGroup.JAD_PROPERTY_ANNOTATE.getBoolean())
            result.append(" -a");
        if(JadPropertyGroup.JAD_PROPERTY_ANNOTATE_FULL.getBoolean())
            result.append(" -af");
        if(JadPropertyGroup.JAD_PROPERTY_NOCODE.getBoolean())
            result.append(" -nocode");
        if(JadPropertyGroup.JAD_PROPERTY_DEAD.getBoolean())
            result.append(" -dead");
        if(JadPropertyGroup.JAD_PROPERTY_NOCONSTR.getBoolean())
            result.append(" -noctor");
        if(JadPropertyGroup.JAD_PROPERTY_NOINNER.getBoolean())
            result.append(" -noinner");
        if(JadPropertyGroup.JAD_PROPERTY_NOLVT.getBoolean())
            result.append(" -nolvt");
        if(JadPropertyGroup.JAD_PROPERTY_REDUNDANT_BRACES.getBoolean())
            result.append(" -b");
        if(JadPropertyGroup.JAD_PROPERTY_NO_NL.getBoolean())
            result.append(" -nonlb");
        if(JadPropertyGroup.JAD_PROPERTY_SPACE_AFTER_KEYWORD.getBoolean())
            result.append(" -space");
        boolean useIndentCount = JadPropertyGroup.JAD_PROPERTY_USE_INDENT_COUNT.getBoolean();
        // The non-short-circuit | evaluates both properties. -t is added when tabs or an indent
        // count is enabled, and the count is appended directly, so an indent count of 4 produces "
        // -t4".
        if( JadPropertyGroup.JAD_PROPERTY_USE_TABS.getBoolean() | useIndentCount )
            result.append(" -t");
        if(useIndentCount)
            result.append(JadPropertyGroup.JAD_PROPERTY_INDENT_COUNT.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_FIELDS_FIRST.getBoolean())
            result.append(" -ff");
        if(JadPropertyGroup.JAD_PROPERTY_DEFAULTS.getBoolean())
            result.append(" -i");
        if(JadPropertyGroup.JAD_PROPERTY_SPLIT.getBoolean())
            result.append(" -nl");
        if(JadPropertyGroup.JAD_PROPERTY_NO_CAST.getBoolean())
            result.append(" -nocast");
        if(JadPropertyGroup.JAD_PROPERTY_NO_CONV.getBoolean())
            result.append(" -noconv");
        // Valued options are joined to their flag with no space, so a value of 10 produces
        // "-pi10".
        if(JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT.getBoolean())
            result.append(" -pi").append(JadPropertyGroup.JAD_PROPERTY_PACK_IMPORT_NUM.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_PACK_FIELD.getBoolean())
            result.append(" -pv").append(JadPropertyGroup.JAD_PROPERTY_PACK_FIELD_NUM.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_CLEAR.getBoolean())
            result.append(" -clear");
        if(JadPropertyGroup.JAD_PROPERTY_FULL_QUALIFY.getBoolean())
            result.append(" -f");
        if(JadPropertyGroup.JAD_PROPERTY_USE_PR_PACKAGE.getBoolean())
            result.append(" -pa").append(JadPropertyGroup.JAD_PROPERTY_PR_PACKAGE.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_USE_PR_EXCEPTION.getBoolean())
            result.append(" -pe").append(JadPropertyGroup.JAD_PROPERTY_PR_EXCEPTION.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_USE_PR_CLASS.getBoolean())
            result.append(" -pc").append(JadPropertyGroup.JAD_PROPERTY_PR_CLASS.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_USE_PR_FIELD.getBoolean())
            result.append(" -pf").append(JadPropertyGroup.JAD_PROPERTY_PR_FIELD.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_USE_PR_LOCAL.getBoolean())
            result.append(" -pl").append(JadPropertyGroup.JAD_PROPERTY_PR_LOCAL.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_USE_PR_METHOD.getBoolean())
            result.append(" -pm").append(JadPropertyGroup.JAD_PROPERTY_PR_METHOD.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_USE_PR_PARAM.getBoolean())
            result.append(" -pp").append(JadPropertyGroup.JAD_PROPERTY_PR_PARAM.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_ANNOTATE_NL.getBoolean())
            result.append(" -lnc");
        if(JadPropertyGroup.JAD_PROPERTY_SPLIT_STRINGS.getBoolean())
            result.append(" -l").append(JadPropertyGroup.JAD_PROPERTY_SPLIT_STRINGS_COUNT.getValue());
        if(JadPropertyGroup.JAD_PROPERTY_GENERATE_ADDITIONAL_CASTS.getBoolean())
            result.append(" -safe");
        if(JadPropertyGroup.JAD_PROPERTY_DONT_DISAMBIGUATE_FIELDS.getBoolean())
            result.append(" -nofd");
        // One setting adds both the integer and the long radix options.
        if(JadPropertyGroup.JAD_PROPERTY_USE_CONVERSION.getBoolean())
        {
            result.append(" -radix").append(JadPropertyGroup.JAD_INTEGERS_RADIX.getValue());
            result.append(" -lradix").append(JadPropertyGroup.JAD_LONGS_RADIX.getValue());
        }
        return result.toString();
    }

}
