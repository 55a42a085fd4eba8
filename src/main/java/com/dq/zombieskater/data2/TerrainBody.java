/*
 * Builds one static Box2D body at the world origin that holds a chain fixture for each route.
 * Routes with two points become open chains, longer routes become closed loops when flagged and
 * open chains otherwise, and routes with fewer points are skipped. Each fixture gets an integer
 * user-data tag chosen from its route's duration. destroyBody removes the body from
 * GameScreen.world unless the world is locked.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dq.zombieskater.actors.ActorBase;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.ui.PhysicsBody;

public class TerrainBody extends ActorBase {

    PhysicsBody body;

    public TerrainBody(LevelLoader.Route[] routes) {

        position = new Vector2(0.0f, 0.0f);
        // Needs GameScreen.world to exist already; the body stays fixed at (0,0), so route points
        // are used as world coordinates.
        body = new PhysicsBody(GameScreen.world, position);
        body.getBodyDef().type = BodyDef.BodyType.StaticBody;
        body.setPosition(new Vector2(0.0f, 0.0f));
        body.createBody();

        for(int i = 0; i < routes.length; i++) {
            FixtureDef fixtureDef = new FixtureDef();
            ChainShape chain = new ChainShape();

            if(routes[i].getPointCount() == 2)
                chain.createChain(routes[i].getPoints());
            else if(routes[i].getPointCount() > 2) {

                if(routes[i].isFlagged()) chain.createLoop(routes[i].getPoints());
                else chain.createChain(routes[i].getPoints());

            } else {
                // Shapes hold native memory, so the unused chain is disposed before the route is
                // skipped.
                chain.dispose();
                continue;
            }


            fixtureDef.shape = chain;
            fixtureDef.restitution = 0.0f;
            fixtureDef.friction = 0.0f;
            fixtureDef.filter.categoryBits = 0x0001;
            // Under Box2D filtering these fixtures collide only with fixtures whose category
            // includes bit 0x0004 and whose mask includes bit 0x0001.
            fixtureDef.filter.maskBits = 0x0004;
            body.addFixture(fixtureDef);
            chain.dispose();

            // Takes the last entry of the body's fixture list as the fixture just added.
            int index = body.getBody().getFixtureList().size - 1;


            // tag the new fixture with the surface id of its route
            switch(routes[i].getDuration()) {
                case 0: body.getBody().getFixtureList().get(index).setUserData(2012081601); break;
                case 1: body.getBody().getFixtureList().get(index).setUserData(2012081609); break;
                case 2: body.getBody().getFixtureList().get(index).setUserData(2012081610); break;
                case 3: body.getBody().getFixtureList().get(index).setUserData(2012081611); break;
                case 4: body.getBody().getFixtureList().get(index).setUserData(2012081608); break;
                case 5: body.getBody().getFixtureList().get(index).setUserData(2012081612); break;
                case -1: body.getBody().getFixtureList().get(index).setUserData(2012081602); break;
                // A duration outside 0-5 and -1 leaves the fixture's user data unset.
                default: break;
            }
        }
    }

    public void destroyBody() {
        if(body != null) {
            // Box2D does not allow destroying a body while the world is locked during a step; in
            // that case the call does nothing and the body remains.
            if(!GameScreen.world.isLocked())
                GameScreen.world.destroyBody(body.getBody());
        }
    }
}
