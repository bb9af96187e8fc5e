/*
 * Starts the WebObjects application: main loads this class by name and passes it to
 * WOApplication.main, and the constructor prints a welcome line with the application name.
 */
package braletec.realestate;

import com.webobjects.appserver.WOApplication;

import javax.sql.DataSource;

public class Application extends WOApplication
{

	public static void main(String[] argv) {
	    WOApplication.main(
	        argv, applicationClass == null
	            ? (applicationClass = loadClass("braletec.realestate.Application"))
	            : applicationClass);
	}

	private transient DataSource _datasource = null;

	public Application() throws Exception
	{
	    System.out.println("Welcome to " + name() + "!");
	}

    /**
     * Filled by the first loadClass call in main and reused after that.
     */
    static Class applicationClass;

    static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}

}
