/*
 * Checks that initOpenTool registers JadClassFileNode for "class" files and appends a JAD property
 * group whose page factory builds a JadPropertyPage.
 */
package opentools.jadnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.borland.primetime.node.FileNode;
import com.borland.primetime.properties.PropertyGroup;
import com.borland.primetime.properties.PropertyManager;
import com.borland.primetime.properties.PropertyPageFactory;

import java.util.List;

import opentools.jadnode.ui.JadPropertyPage;

import org.junit.Test;

public class JadClassFileNodeTest {

    @Test
    public void initOpenToolRegistersTheNodeClassAndTheOptionsPage() {
        JadClassFileNode.initOpenTool((byte)4, (byte)0);

        assertSame(JadClassFileNode.class, FileNode.getFileNodeClass("class"));
        List<PropertyGroup> groups = PropertyManager.getPropertyGroups();
        // The JAD group is expected to be the one registered last.
        PropertyGroup group = groups.get(groups.size() - 1);
        assertTrue(group instanceof JadPropertyGroup);
        PropertyPageFactory factory = group.getPageFactory(null);
        assertEquals("JAD", factory.getPageName());
        assertTrue(factory.createPropertyPage() instanceof JadPropertyPage);
        // The factory is made once and returned again on each call without a topic.
        assertSame(factory, group.getPageFactory(null));
        // Any topic other than null gets no page.
        assertNull(group.getPageFactory("topic"));
    }
}
