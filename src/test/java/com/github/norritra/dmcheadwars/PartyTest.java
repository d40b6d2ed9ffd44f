/*
 * Tests /party invitations, joining, listing, kicking, leaving and dissolving, along with the
 * routing of chat: lines starting with @ go to the party, and plain lines go to the sender's
 * world. Before each test four players join a freshly started server, and party() builds the
 * Alice–Bob party and checks the invitation messages on both sides.
 */
package com.github.norritra.dmcheadwars;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 24 (/party) and 25 (chat). */
class PartyTest extends Baza {

    /**
     * Prefix of party replies. The not-online and usage replies use the [HEADWARS] prefix instead.
     */
    private static final String P = "[PARTY] ";

    @BeforeEach
    void gracze() {
        start();
        w("join Alice", "join Bob", "join Carol", "join Dave");
    }

    private void party() {
        String s = w("Alice /party Bob");
        assertTrue(s.contains("[Bob] " + P + "Alice invites you: /party Alice"), s);
        assertTrue(s.contains("[Alice] " + P + "The invitation was sent."), s);
        // Answering with /party <creator> accepts the invitation.
        assertTrue(w("Bob /party Alice").contains("[Alice] " + P + "Bob joined the party."));
    }

    @Test
    void partyZaproszenieDolaczenieListaIWyrzucenie() {
        party();
        assertTrue(w("Bob /party list").contains("[Bob] " + P + "Creator: Alice, members: Alice Bob"));
        // Kicking the only other member leaves a party of one, which is dissolved, so neither
        // player is in a party afterwards.
        String s = w("Alice /party kick Bob");
        assertTrue(s.contains("[Alice] " + P + "The player was kicked."), s);
        assertTrue(s.contains("[Alice] " + P + "The party of Alice was dissolved."), s);
        assertTrue(w("Alice chat @x").contains("[Alice] " + P + "You are not in a party."));
        assertTrue(w("Bob chat @x").contains("[Bob] " + P + "You are not in a party."));
    }

    @Test
    void regulyParty() {
        // Inviting yourself while in no party forms no party.
        w("Alice /party Alice");
        assertTrue(w("Alice chat @x").contains("You are not in a party."), "no party with oneself");
        assertTrue(w("Alice /party Zed").contains("[Alice] [HEADWARS] This player is not online."));
        party();
        // Only the creator may invite or kick; a member is refused.
        assertTrue(w("Bob /party Carol").contains("[Bob] " + P + "Only the creator of the party can do that."));
        assertTrue(w("Bob /party kick Alice").contains("[Bob] " + P + "Only the creator of the party can do that."));
        assertTrue(w("Alice /party Alice").contains("[Alice] " + P + "You cannot invite yourself."));
        assertTrue(w("Alice /party kick Alice").contains("[Alice] " + P + "You cannot kick yourself."));
        assertTrue(w("Alice /party kick Dave").contains("[Alice] " + P + "This player is not in your party."));
        assertTrue(w("Alice /party kick").contains("[Alice] [HEADWARS] Usage: /party kick <player>"));

        String s = w("Carol /party Alice");
        assertTrue(s.contains("[Carol] " + P + "You were not invited to this party."), "a player not invited is told so: " + s);
        w("Alice /party Carol");
        // Kicking an invited non-member withdraws the invitation, so Carol's later reply lets her
        // in nowhere.
        assertTrue(w("Alice /party kick Carol").contains("[Alice] " + P + "The invitation was withdrawn."));
        w("Carol /party Alice");
        // The member list ends with a trailing space before the newline.
        assertTrue(w("Alice /party list").contains("members: Alice Bob \n"), "a withdrawn invitation lets nobody in");
        // Carol joins with a fresh invitation and is kicked. That invitation was used up by
        // joining, so her next reply is refused.
        w("Alice /party Carol", "Carol /party Alice", "Alice /party kick Carol");
        assertTrue(w("Carol /party Alice").contains("[Carol] " + P + "You were not invited to this party."), "a used invitation is gone");

        s = w("Bob /party leave");
        assertTrue(s.contains("[Alice] " + P + "Bob left the party."), s);
        // Bob leaving leaves only Alice, so the party is dissolved.
        assertTrue(s.contains("[Alice] " + P + "The party of Alice was dissolved."), "one member left: " + s);
    }

    @Test
    void czatPartyIWorld() {
        party();
        w("Alice /party Carol");
        // Only the leading @ is stripped; "@all" stays in the text. The line reaches the members,
        // the sender included, but not the invited Carol, and it never appears in plain chat.
        String s = w("Alice chat @hello @all");
        assertTrue(s.contains("[Bob] " + P + "Alice: hello @all"), s);
        assertTrue(s.contains("[Alice] " + P + "Alice: hello @all"), s);
        assertFalse(s.contains("[Carol]") || s.contains("[Dave]") || s.contains("<Alice>"), "party only: " + s);

        // Plain chat reaches only players in the sender's world: Dave, moved to dmc-test, sees
        // only his own line.
        w("Dave tp dmc-test 0 80 0");
        s = w("Alice chat hi");
        assertTrue(s.contains("[Carol] <Alice> hi") && s.contains("[Bob] <Alice> hi"), s);
        assertFalse(s.contains("[Dave]"), "another world: " + s);
        assertEquals("[Dave] <Dave> hey\n", w("Dave chat hey"));
    }
}
