package com.alnoro.jxplm.display;

/**
 * Stand-in for the simulator's display queries. The monitors come from the setting
 * jxplm.monitors: "id:left,top,right,bottom" entries separated by ';' (default one 1920x1080
 * monitor).
 */
public class JXPLMDisplay {
	public interface MonitorBoundsCallback {
		void monitor(int id, int left, int top, int right, int bottom);
	}

	public static void getAllMonitorBoundsGlobal(MonitorBoundsCallback callback) {
		for (String monitor : System.getProperty("jxplm.monitors", "0:0,1080,1920,0").split(";")) {
			String[] idBounds = monitor.trim().split(":");
			String[] b = idBounds[1].split(",");
			callback.monitor(Integer.parseInt(idBounds[0]), Integer.parseInt(b[0].trim()), Integer.parseInt(b[1].trim()),
					Integer.parseInt(b[2].trim()), Integer.parseInt(b[3].trim()));
		}
	}
}
