package atl.server;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ServerPermissionTest {

    @Test
    void repositoryPermissions() throws Exception {
        ServerHarness.configure();
        Server server = ServerHarness.allocate();
        assertTrue(server.checkDbPermissions());

        // A user repository under a regular file can never be created.
        File file = Files.createTempFile("atl-perm", ".txt").toFile();
        file.deleteOnExit();
        String user = System.getProperty("atl.repository.user");
        System.setProperty("atl.repository.user", new File(file, "user.db").getPath());
        assertFalse(server.checkDbPermissions());
        System.setProperty("atl.repository.user", user);

        // A directory where the event repository should be cannot be opened as a repository.
        File dir = Files.createTempDirectory("atl-perm").toFile();
        dir.deleteOnExit();
        System.setProperty("atl.repository.event", dir.getPath());
        assertFalse(server.checkDbPermissions());
    }
}
