package com.alnoro.xjet;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlobalPluginTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startRunsTheMainScriptWithTheXjetTable() throws Exception {
		String out = PluginHarness.run(tmp, "print('started', type(xjet.math.band), xjet.arraySize({1, 2, 3}))");
		assertEquals("started\tfunction\t3\n", out);
	}
}
