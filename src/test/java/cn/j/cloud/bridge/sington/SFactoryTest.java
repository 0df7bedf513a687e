/*
 * Checks that SFactory.get hands back the same non-null instance each time for a buildable class.
 * For Message, which it cannot build, it gives null.
 */
package cn.j.cloud.bridge.sington;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import cn.j.cloud.bridge.utils.AnalyPath;
import cn.j.cloud.bridge.utils.Message;

public class SFactoryTest {

	@Test
	public void getKeepsOneInstancePerClass() {
		AnalyPath first = SFactory.get(AnalyPath.class);
		assertNotNull(first);
		assertSame(first, SFactory.get(AnalyPath.class));
	}

	@Test
	public void getGivesNullForAClassItCannotBuild() {
		assertNull(SFactory.get(Message.class));
		// A second call still gives null, so the failed build does not leave a cached instance.
		assertNull(SFactory.get(Message.class));
	}
}
