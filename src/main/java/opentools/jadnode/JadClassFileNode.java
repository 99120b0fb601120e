/*
 * Replaces the stub source the IDE shows for a .class node with text from
 * JadClassStubSourceProvider, and falls back to the superclass stub when the provider returns null
 * or throws. Either result is kept only through a SoftReference, so the garbage collector may drop
 * it and force a rebuild on a later call. Each node registers with JadPropertyGroup at
 * construction, and any global property change sets a flag that makes the next cached read discard
 * the cache. initOpenTool registers this node class for the "class" extension only when the
 * Productivity class cannot be loaded, and it registers the property group in both cases.
 */
package opentools.jadnode;

import com.borland.jbuilder.node.ClassFileNode;
import com.borland.primetime.node.DuplicateNodeException;
import com.borland.primetime.node.FileNode;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.properties.GlobalProperty;
import com.borland.primetime.properties.GlobalPropertyListener;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.vfs.Url;

import java.lang.ref.SoftReference;

public class JadClassFileNode extends ClassFileNode implements GlobalPropertyListener {
	
	/**
	 * Last stub text, held softly; null until the first getStubSource call fills it.
	 */
	private SoftReference stubSourceCache = null;
	/**
	 * Set by globalPropertyChanged and cleared by getStubSource. It is only consulted while a
	 * cache exists.
	 */
	private boolean propertiesChanged = false;
	
	/**
	 * Caches the superclass stub in the same SoftReference, so the fallback text is also reused
	 * until it is reclaimed or settings change.
	 */
	private String fetchSuperStubSource()
	{
		String sourceCode = super.getStubSource();
		stubSourceCache = new SoftReference(sourceCode);
		return sourceCode;
	}
	
	/**
	 * returns the decompiled source with help of JAD. If JadPropertyGroup is not enabled, 
	 * or JAD fails to decompile, also it returns <code>super.getStubSource()</code>
	 * @return String
	 */
	public String getStubSource()
	{
		String result = null;
		// The result stays null, and is rebuilt below, when nothing was cached, when settings
		// changed since caching, or when the soft reference was cleared.
		if( stubSourceCache != null )
		{
			if( propertiesChanged )
			{
				result = null;
				propertiesChanged = false;
			}
			else
				result = (String)stubSourceCache.get();	
		}
			
		if( result == null )
		{
			try
			{
				// Any exception, including the IOException raised when JAD cannot be started, is
				// turned into null so the superclass stub is used instead.
				result = JadClassStubSourceProvider.getStubSource( getUrl() );
			}
			catch( Exception ex )
			{
				result = null;
			}
			if( result != null )	
				stubSourceCache = new SoftReference(result);
			else
			{
				result = fetchSuperStubSource();
			}
		}
		
		return result;	
	}
	
	public JadClassFileNode(Project project, Node node, Url url) throws DuplicateNodeException {
		super(project, node, url);
		System.out.println( "In Constructor" );
		stubSourceCache = null;
		propertiesChanged = false;
		// register to PropertyGroup for notification.		
		JadPropertyGroup.addPropertyChangeListener( this );  
	}
	
	/**
	 * Class looked up by initOpenTool to decide whether the "class" extension is registered.
	 */
	protected static String PRODUCTIVITY_CLASS_NAME = "projects.Productivity.ProductivityNode";
	
	public static void initOpenTool(byte majorVersion, byte minorVersion) 
	{
		
		System.out.println( "**********************************************************************");
    	System.out.println( "*                   JADClassFileNode v.1.22                          *");
    	System.out.println( "*        by John Doe (john.doe@vendor.example)                       *"); 	    
    	System.out.println( "*              Copyright (c) 2000-2001 Example Software              *");
    	System.out.println( "*                   http://www.vendor.example                        *"); 	    
    	System.out.println( "**********************************************************************");


		// Class.forName throws ClassNotFoundException when the class is absent, and only that path
		// registers this node type.
		try{
			// no registration when the Productivity node class is available
			Class.forName( PRODUCTIVITY_CLASS_NAME ); 
		} 
		catch( Exception ex ){
			// register the decompiling node for .class files
	        FileNode.registerFileNodeClass(
	            "class", "Decompiled class",
 				JadClassFileNode.class,
 			    ClassFileNode.ICON);
		}

        // The settings group is registered whether or not the node class was.
        PropertyManager.registerPropertyGroup(new JadPropertyGroup());
	}
	
        public void globalPropertyChanged( GlobalProperty property, String oldValue, String newValue )
        {
            propertiesChanged = true;
        }  

	
}
