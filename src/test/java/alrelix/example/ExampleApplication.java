/*
 * Starts an embedded Tomcat with a temporary base directory and one DispatcherServlet mapped to
 * "/", whose Spring context is built from ExampleConfig. main then blocks until the server stops.
 */
package alrelix.example;

import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * 예제 웹 앱: 내장 Tomcat 9에서 localhost:8080으로 DispatcherServlet을 띄운다.
 * /board, /scroll, /tags 페이지가 Tag: 속성을 보여준다.
 */
public class ExampleApplication {

	public static void main(String[] args) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
		tomcat.setHostname("localhost");
		tomcat.setPort(8080);
		// Binds the connector to the loopback address only.
		tomcat.getConnector().setProperty("address", "localhost");

		AnnotationConfigWebApplicationContext applicationContext = new AnnotationConfigWebApplicationContext();
		applicationContext.register(ExampleConfig.class);
		applicationContext.setClassLoader(ExampleApplication.class.getClassLoader());
		// Empty context path with no document base directory.
		Context context = tomcat.addContext("", null);
		// Load-on-startup 1 makes the servlet, and with it the Spring context, initialize when
		// Tomcat starts rather than on the first request.
		Tomcat.addServlet(context, "dispatcher", new DispatcherServlet(applicationContext)).setLoadOnStartup(1);
		context.addServletMappingDecoded("/", "dispatcher");

		tomcat.start();
		tomcat.getServer().await();
	}

}
